/*
 * Command value pairing a user id with one product id.
 */
package com.yn.channel.user.api.command;

import lombok.Value;

@Value
public class UserCollectAddCommand {
    String userId;
    String productId;
}
