package com.yn.channel.user.api.command;

import lombok.Value;

/**
 * Command value pairing a user id with a mobile string.
 */
@Value
public class UserUpdateMobileCommand {
    String userId;
    String mobile;
}
