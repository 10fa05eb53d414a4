/*
 * Wraps each string in a new Command with the fixed values 1 and 2 and hands it to the dispatcher,
 * one command per send.
 */
package games.connect;

import commands.Command;
import runtime.Dispatcher;

public final class MessageSender
{

    public final Dispatcher sender;

    public MessageSender(Dispatcher dispatcher)
    {
        sender = dispatcher;
    }

    public final void send(String s)
    {
        sender.dispatch(new Command(1, 2, s));
    }
}
