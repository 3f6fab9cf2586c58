/*
 * Starts the Spring Boot application and declares two beans: an in-memory event storage engine,
 * and a repository that rebuilds User aggregates from the EventStore the context supplies.
 */
package com.yn.channel;

import com.yn.channel.user.domain.User;

import org.axonframework.commandhandling.model.Repository;
import org.axonframework.eventsourcing.EventSourcingRepository;
import org.axonframework.eventsourcing.eventstore.EventStorageEngine;
import org.axonframework.eventsourcing.eventstore.EventStore;
import org.axonframework.eventsourcing.eventstore.inmemory.InMemoryEventStorageEngine;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
public class ChannelApplication {

    public static void main(String[] args) {
        SpringApplication.run(ChannelApplication.class, args);
    }

    /**
     * Keeps events in memory, so they last as long as the process.
     */
    @Bean
    public EventStorageEngine eventStorageEngine() {
        return new InMemoryEventStorageEngine();
    }

    /**
     * Loading a User replays its stored events through the User event-sourcing handlers, and the
     * events a loaded user applies go to the same EventStore.
     */
    @Bean
    public Repository<User> userRepository(EventStore eventStore) {
        return new EventSourcingRepository<>(User.class, eventStore);
    }
}
