/*
 * Command value pairing a user id with one invoice id.
 */
package com.yn.channel.user.api.command;

import lombok.Value;

@Value
public class UserInvoiceSetDefCommand {
    String userId;
    String invoiceId;
}
