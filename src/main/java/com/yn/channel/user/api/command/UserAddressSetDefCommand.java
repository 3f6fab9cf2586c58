/*
 * Command value pairing a user id with one address id.
 */
package com.yn.channel.user.api.command;

import lombok.Value;

@Value
public class UserAddressSetDefCommand {
    String userId;
    String addressId;
}
