package com.yn.channel.user.api.command;

import lombok.Value;

/**
 * Command value with a user id, new name and new mobile.
 */
@Value
public class UserUpdateCommand {
    String id;
    String name;
    String mobile;
}
