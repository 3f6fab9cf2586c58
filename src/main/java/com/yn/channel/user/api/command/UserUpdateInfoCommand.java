package com.yn.channel.user.api.command;

import lombok.Value;

/**
 * Command value with a user id, realName and gender strings.
 */
@Value
public class UserUpdateInfoCommand {
    String userId;
    String realName;
    String gender;
}
