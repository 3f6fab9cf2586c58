/*
 * Base for command handlers that refuse to act on an aggregate owned by another tenant.
 */
package com.yn.channel.common.base;

import java.util.Objects;

import org.axonframework.commandhandling.model.Aggregate;
import org.axonframework.messaging.MetaData;

public abstract class BaseCommandHandler {

    /**
     * The metadata key under which a command carries its caller's tenant.
     */
    public static final String TENANT_ID = "tenantId";

    /**
     * Compares the aggregate's tenantId with the metadata's tenantId using Objects.equals, so two
     * nulls match, while stored t1 against caller t2 throws.
     */
    protected void checkTenant(Aggregate<? extends BaseAggregate> target, MetaData metaData) {
        if (!Objects.equals(target.invoke(BaseAggregate::getTenantId), metaData.get(TENANT_ID))) {
            throw new IllegalStateException("Tenant does not own " + target.identifier());
        }
    }
}
