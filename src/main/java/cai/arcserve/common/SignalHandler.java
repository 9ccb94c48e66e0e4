/*
 * Callback that receives a toolbar button's name and returns a boolean to the caller.
 */
package cai.arcserve.common;

/**
 * Receives the name of a toolbar button that TopPanel signals.
 */
public interface SignalHandler
{
    boolean handle(String name);
}
