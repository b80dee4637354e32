/*
 * Event type with no fields; its class alone carries the meaning.
 */
package com.ralsarex.huijia.wash.event;

public class ContractEvent {
}
