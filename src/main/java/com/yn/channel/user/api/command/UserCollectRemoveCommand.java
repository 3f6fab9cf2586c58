/*
 * Command value pairing a user id with product ids to remove.
 */
package com.yn.channel.user.api.command;

import java.util.List;

import lombok.Value;

@Value
public class UserCollectRemoveCommand {
    String userId;
    List<String> productIds;
}
