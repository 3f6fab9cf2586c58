package com.yn.channel.user.api.command;

import lombok.Value;

/**
 * Command value pairing a user id with a token string.
 */
@Value
public class UserUpdateLastLoginTokenCommand {
    String userId;
    String token;
}
