package com.yn.channel.user.api.command;

import lombok.Value;

/**
 * Command value pairing a user id with a password string.
 */
@Value
public class UserUpdatePswCommand {
    String userId;
    String password;
}
