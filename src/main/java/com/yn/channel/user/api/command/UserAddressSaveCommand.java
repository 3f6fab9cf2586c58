/*
 * Command value carrying one user address: id, consignee, mobile, text.
 */
package com.yn.channel.user.api.command;

import lombok.Value;

@Value
public class UserAddressSaveCommand {
    String userId;
    String addressId;
    String consignee;
    String mobile;
    String address;
}
