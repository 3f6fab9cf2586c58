package com.yn.channel.user.api.command;

import lombok.Value;

/**
 * Command value with a user id, nickname and avatar value.
 */
@Value
public class UserUpdateBaseInfoCommand {
    String id;
    String nickname;
    String avatar;
}
