/*
 * Event-sourced user aggregate in which every command method applies the received command object
 * itself as the event and passes the caller's metadata along. On replay only two events change
 * anything: creation sets id and tenantId, and removal marks the aggregate deleted. Every other
 * event is stored but leaves the instance as it was. The methods carry no handler annotations, so
 * a command handler loads the user from the repository and calls them, and the applied events are
 * appended to the user's stream when the unit of work commits.
 */
package com.yn.channel.user.domain;

import com.yn.channel.common.base.BaseAggregate;
import com.yn.channel.common.base.BaseCommandHandler;
import com.yn.channel.user.api.command.UserAddressRemoveCommand;
import com.yn.channel.user.api.command.UserAddressSaveCommand;
import com.yn.channel.user.api.command.UserAddressSetDefCommand;
import com.yn.channel.user.api.command.UserCollectAddCommand;
import com.yn.channel.user.api.command.UserCollectRemoveCommand;
import com.yn.channel.user.api.command.UserCreateCommand;
import com.yn.channel.user.api.command.UserInvoiceRemoveCommand;
import com.yn.channel.user.api.command.UserInvoiceSaveCommand;
import com.yn.channel.user.api.command.UserInvoiceSetDefCommand;
import com.yn.channel.user.api.command.UserRemoveCommand;
import com.yn.channel.user.api.command.UserUpdateBaseInfoCommand;
import com.yn.channel.user.api.command.UserUpdateCommand;
import com.yn.channel.user.api.command.UserUpdateInfoCommand;
import com.yn.channel.user.api.command.UserUpdateLastLoginTokenCommand;
import com.yn.channel.user.api.command.UserUpdateMobileCommand;
import com.yn.channel.user.api.command.UserUpdatePswCommand;
import com.yn.channel.user.api.command.UserUpdateTagCommand;

import org.axonframework.commandhandling.model.AggregateIdentifier;
import org.axonframework.commandhandling.model.AggregateLifecycle;
import org.axonframework.eventsourcing.EventSourcingHandler;
import org.axonframework.messaging.MetaData;

/**
 * An event-sourced user. Each accepted command is applied as the user's event, with its metadata
 * unchanged.
 */
public class User extends BaseAggregate {

    /**
     * Axon reads this after the creation event is applied, so the create handler must set it or
     * the new aggregate has no identifier.
     */
    @AggregateIdentifier
    private String id;

    /**
     * Empty instance the repository makes before replaying a user's events into it.
     */
    public User() {
    }

    /**
     * Applying inside the constructor runs the matching handler at once, so id and tenantId are
     * set before construction ends.
     */
    public User(UserCreateCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    /**
     * Like each method below, records the command as an event; no handler reacts to it, so
     * replayed state stays as it was.
     */
    public void update(UserUpdateCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void updateBaseInfo(UserUpdateBaseInfoCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void updateTag(UserUpdateTagCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    /**
     * This event's handler marks the user deleted, both now and on every later replay.
     */
    public void remove(UserRemoveCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void saveUserAddress(UserAddressSaveCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void removeUserAddresses(UserAddressRemoveCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void setUserDefAddress(UserAddressSetDefCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void saveUserInvoice(UserInvoiceSaveCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void removeUserInvoices(UserInvoiceRemoveCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void setUserDefInvoice(UserInvoiceSetDefCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void addUserCollect(UserCollectAddCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void removeUserCollects(UserCollectRemoveCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void updateLastLoginToken(UserUpdateLastLoginTokenCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void updateMobile(UserUpdateMobileCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void updatePassword(UserUpdatePswCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    public void updateInfo(UserUpdateInfoCommand command, MetaData metaData) {
        AggregateLifecycle.apply(command, metaData);
    }

    /**
     * The tenant comes from the metadata, not the command. Created under T1 it stores t1. Without
     * the key it stores null, which later matches callers that send no tenant.
     */
    @EventSourcingHandler
    public void on(UserCreateCommand event, MetaData metaData) {
        id = event.getId();
        tenantId = (String) metaData.get(BaseCommandHandler.TENANT_ID);
    }

    /**
     * After this, loading the user fails; the test expects AggregateDeletedException for the next
     * command.
     */
    @EventSourcingHandler
    public void on(UserRemoveCommand event) {
        AggregateLifecycle.markDeleted();
    }
}
