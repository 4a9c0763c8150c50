/*
 * Base type for values sent through Signal, such as BillingService's purchase updates; it carries
 * no data.
 */
package rs.lib.mp.event;

public class Event {
}
