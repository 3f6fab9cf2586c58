package com.yn.channel.user.api.command;

import java.util.List;

import lombok.Value;

/**
 * Command value holding a user id and a list of tags.
 */
@Value
public class UserUpdateTagCommand {
    String id;
    List<String> tags;
}
