package com.dm.dsh.base;

/**
 * The common supertype of the app's local entities, such as CenterEntity and LocationEntity.
 */
public class BaseEntity {
}
