/*
 * Command value listing invoice ids to remove from one user.
 */
package com.yn.channel.user.api.command;

import java.util.List;

import lombok.Value;

@Value
public class UserInvoiceRemoveCommand {
    String userId;
    List<String> invoiceIds;
}
