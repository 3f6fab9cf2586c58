/*
 * Routes each user-related command to the User aggregate held in an Axon event-sourcing or state
 * repository. Creation builds a new User from the command. Every other handler follows the same
 * order: load the aggregate by the id in the command, call the inherited checkTenant against the
 * message metadata, then run one User method inside the aggregate. The command's metadata is
 * passed into each User call alongside the command.
 */
package com.yn.channel.user.domain;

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

import org.axonframework.commandhandling.CommandHandler;
import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.commandhandling.model.Repository;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserHandler extends BaseCommandHandler {

    /**
     * Spring injects this through the field; the setRepository method at the end allows the same
     * wiring by hand.
     */
    @Autowired
    private Repository<User> repository;

    @CommandHandler
    public void handle(UserCreateCommand command, MetaData metaData) throws Exception {
        // The User constructor handles the command itself. No tenant check runs here because there
        // is no loaded aggregate to compare with.
        repository.newInstance(() -> new User(command, metaData));
    }

    @CommandHandler
    public void handle(UserUpdateCommand command, MetaData metaData) {
        // The update, base-info, tag and remove commands identify the user through getId, whereas
        // the handlers further down use getUserId. Load fails when no aggregate exists for that
        // id, so nothing below runs.
        Aggregate<User> target = repository.load(command.getId());

        // The check comes before execute, so any exception it raises rejects the command before
        // the User method can change state.
        checkTenant(target, metaData);
        // The lambda runs against the loaded aggregate root.
        target.execute(receiver -> receiver.update(command, metaData));
    }

    @CommandHandler
    public void handle(UserUpdateBaseInfoCommand command, MetaData metaData) {
        Aggregate<User> target = repository.load(command.getId());

        checkTenant(target, metaData);
        // Same load, check and execute sequence as the general update, but it calls
        // updateBaseInfo.
        target.execute(receiver -> receiver.updateBaseInfo(command, metaData));
    }

    @CommandHandler
    public void handle(UserUpdateTagCommand command, MetaData metaData) {
        Aggregate<User> target = repository.load(command.getId());

        checkTenant(target, metaData);
        // The tag change goes through the same tenant-checked path as any other update.
        target.execute(receiver -> receiver.updateTag(command, metaData));
    }

    @CommandHandler
    public void handle(UserRemoveCommand command, MetaData metaData) {
        Aggregate<User> target = repository.load(command.getId());

        checkTenant(target, metaData);
        // Removal is another method on the loaded aggregate; the repository entry is not deleted
        // here.
        target.execute(receiver -> receiver.remove(command, metaData));
    }

    @CommandHandler
    public void handle(UserAddressSaveCommand command, MetaData metaData) throws Exception {
        // Addresses, invoices and collects have no aggregate of their own. Every change to them
        // loads the owning User by getUserId, so they share that user's tenant check and
        // consistency boundary.
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        target.execute(receiver -> receiver.saveUserAddress(command, metaData));
    }

    @CommandHandler
    public void handle(UserAddressRemoveCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        // One remove command is passed whole to removeUserAddresses; how many entries it removes
        // is decided inside User.
        target.execute(receiver -> receiver.removeUserAddresses(command, metaData));
    }

    @CommandHandler
    public void handle(UserAddressSetDefCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        // Setting a default goes through the User aggregate, so User can adjust every address of
        // that user in one place.
        target.execute(receiver -> receiver.setUserDefAddress(command, metaData));
    }

    @CommandHandler
    public void handle(UserInvoiceSaveCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        // Invoices are stored and changed on the owning user, in the same way as addresses.
        target.execute(receiver -> receiver.saveUserInvoice(command, metaData));
    }

    @CommandHandler
    public void handle(UserInvoiceRemoveCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        target.execute(receiver -> receiver.removeUserInvoices(command, metaData));
    }

    @CommandHandler
    public void handle(UserInvoiceSetDefCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        target.execute(receiver -> receiver.setUserDefInvoice(command, metaData));
    }

    @CommandHandler
    public void handle(UserCollectAddCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        // Collect entries are added through the owning user aggregate.
        target.execute(receiver -> receiver.addUserCollect(command, metaData));
    }

    @CommandHandler
    public void handle(UserCollectRemoveCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        target.execute(receiver -> receiver.removeUserCollects(command, metaData));
    }

    @CommandHandler
    public void handle(UserUpdateLastLoginTokenCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        // Login token, mobile and password changes also pass through checkTenant; none of them
        // skips the check.
        target.execute(receiver -> receiver.updateLastLoginToken(command, metaData));
    }

    @CommandHandler
    public void handle(UserUpdateMobileCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        target.execute(receiver -> receiver.updateMobile(command, metaData));
    }

    @CommandHandler
    public void handle(UserUpdatePswCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        target.execute(receiver -> receiver.updatePassword(command, metaData));
    }

    @CommandHandler
    public void handle(UserUpdateInfoCommand command, MetaData metaData) throws Exception {
        Aggregate<User> target = repository.load(command.getUserId());

        checkTenant(target, metaData);
        // updateInfo is a separate method from the update and updateBaseInfo calls above.
        target.execute(receiver -> receiver.updateInfo(command, metaData));
    }

    /**
     * Lets the handler be built outside Spring, for example with a repository supplied directly.
     */
    public void setRepository(Repository<User> repository) {
        this.repository = repository;
    }
}
