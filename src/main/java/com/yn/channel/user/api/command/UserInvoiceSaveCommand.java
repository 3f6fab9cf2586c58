/*
 * Command value carrying one user invoice: id, title and taxNo.
 */
package com.yn.channel.user.api.command;

import lombok.Value;

@Value
public class UserInvoiceSaveCommand {
    String userId;
    String invoiceId;
    String title;
    String taxNo;
}
