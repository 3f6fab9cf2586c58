/*
 * Tests the user command handler with Axon's aggregate fixture. Each test gives a history of u1
 * created under tenant t1, sends one command with tenant metadata, and checks the resulting events
 * or exception. Success cases expect the sent command back as the only event, which matches how
 * User applies commands unchanged.
 */
package com.yn.channel.user.domain;

import static java.util.Collections.singletonList;
import static org.axonframework.commandhandling.GenericCommandMessage.asCommandMessage;

import com.yn.channel.common.base.BaseCommandHandler;
import com.yn.channel.user.api.command.*;

import org.axonframework.eventsourcing.AggregateDeletedException;
import org.axonframework.messaging.MetaData;
import org.axonframework.test.aggregate.AggregateTestFixture;
import org.junit.Before;
import org.junit.Test;

public class UserHandlerTest {

    /**
     * The create history carries this metadata, so the stored tenant of u1 is t1.
     */
    private static final MetaData T1 = MetaData.with(BaseCommandHandler.TENANT_ID, "t1");
    private static final UserCreateCommand CREATE = new UserCreateCommand("u1", "Ann", "130", "pw");

    private AggregateTestFixture<User> fixture;

    @Before
    public void setUp() {
        fixture = new AggregateTestFixture<>(User.class);
        // The handler gets the fixture's repository before it is registered, so its loads see the
        // given history.
        UserHandler handler = new UserHandler();
        handler.setRepository(fixture.getRepository());
        fixture.registerAnnotatedCommandHandler(handler);
    }

    /**
     * For each command, gives CREATE under T1 as history, sends the command under T1, and expects
     * that same command as the sole event.
     */
    private void assertApplied(Object... commands) {
        for (Object command : commands) {
            fixture.givenCommands(asCommandMessage(CREATE).withMetaData(T1)).when(command, T1).expectEvents(command);
        }
    }

    @Test
    public void createsUser() {
        fixture.givenNoPriorActivity().when(CREATE, T1).expectEvents(CREATE);
    }

    @Test
    public void updatesProfile() {
        assertApplied(new UserUpdateCommand("u1", "Bo", "131"),
                new UserUpdateBaseInfoCommand("u1", "bo", "a.png"),
                new UserUpdateTagCommand("u1", singletonList("vip")),
                new UserUpdateLastLoginTokenCommand("u1", "tk"),
                new UserUpdateMobileCommand("u1", "132"),
                new UserUpdatePswCommand("u1", "pw2"),
                new UserUpdateInfoCommand("u1", "Bo Li", "m"));
    }

    @Test
    public void managesAddresses() {
        assertApplied(new UserAddressSaveCommand("u1", "a1", "Bo", "131", "Road 1"),
                new UserAddressRemoveCommand("u1", singletonList("a1")),
                new UserAddressSetDefCommand("u1", "a1"));
    }

    @Test
    public void managesInvoices() {
        assertApplied(new UserInvoiceSaveCommand("u1", "i1", "Co", "T9"),
                new UserInvoiceRemoveCommand("u1", singletonList("i1")),
                new UserInvoiceSetDefCommand("u1", "i1"));
    }

    @Test
    public void managesCollects() {
        assertApplied(new UserCollectAddCommand("u1", "p1"), new UserCollectRemoveCommand("u1", singletonList("p1")));
    }

    /**
     * First shows that removal emits its event, then that a created-and-removed user refuses a
     * mobile change with AggregateDeletedException.
     */
    @Test
    public void removedUserRefusesCommands() {
        assertApplied(new UserRemoveCommand("u1"));
        fixture.givenCommands(asCommandMessage(CREATE).withMetaData(T1), asCommandMessage(new UserRemoveCommand("u1")).withMetaData(T1))
                .when(new UserUpdateMobileCommand("u1", "132"), T1).expectException(AggregateDeletedException.class);
    }

    /**
     * A caller from tenant t2 targets t1's user, so the handler must throw IllegalStateException
     * and leave no events.
     */
    @Test
    public void refusesOtherTenant() {
        fixture.givenCommands(asCommandMessage(CREATE).withMetaData(T1))
                .when(new UserUpdateMobileCommand("u1", "132"), MetaData.with(BaseCommandHandler.TENANT_ID, "t2"))
                .expectException(IllegalStateException.class).expectEvents();
    }
}
