package com.yn.channel.common.base;

import lombok.Getter;

/**
 * An aggregate that belongs to one tenant.
 */
public abstract class BaseAggregate {

    @Getter
    protected String tenantId;
}
