/*
 * Groups small helpers chosen by an integer kind. provide builds a new value or executor for kinds
 * 10 to 13 and a DefaultValue for any other kind. process rebuilds named registrar components, and
 * static methods check indices and the calling thread.
 */
package games.connect;

import android.os.Looper;

import com.google.firebase.components.ComponentRegistrar;

import async.AsyncHelpers;
import components.Component;
import components.RegistrarProcessor;
import core.ValueProvider;
import defaults.DefaultValue;
import runtime.NamedFactory;
import workers.SingleThreadFactory;
import workers.WorkerQueue;
import workers.WorkerState;
import workers.WorkerThreadFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ComponentFactory
    implements ValueProvider, RegistrarProcessor
{

    public static ComponentFactory instance;
    public int kind;

    public ComponentFactory()
    {
        kind = 9;
    }

    /**
     * Checks an element index, so the valid range is 0 to j-1: i=3 with j=3 throws "index: 3,
     * size: 3".
     */
    public static void checkElementIndex(int i, int j)
    {
        if (i < 0 || i >= j)
        {
            throw new IndexOutOfBoundsException((new StringBuilder("index: ")).append(i).append(", size: ").append(j).toString());
        } else
        {
            return;
        }
    }

    /**
     * Checks a position index, which may equal the size to mark the end: i=3 with j=3 passes, and
     * i=4 with j=3 throws.
     */
    public static void checkPositionIndex(int i, int j)
    {
        if (i < 0 || i > j)
        {
            throw new IndexOutOfBoundsException((new StringBuilder("index: ")).append(i).append(", size: ").append(j).toString());
        } else
        {
            return;
        }
    }

    public ComponentFactory(int i)
    {
        kind = i;
    }

    // Kinds 18 to 26 are kept as given; any other value becomes 17.
    public ComponentFactory(int i, int j)
    {
        this((i >= 18 && i <= 26) ? i : 17);
    }

    /**
     * Keeps the registrar's order. A component with a null name is added unchanged; a named one is
     * rebuilt with the same fields except its factory, which becomes a NamedFactory wrapping the
     * original component and its name.
     */
    public final List process(ComponentRegistrar componentregistrar)
    {
        ArrayList arraylist = new ArrayList();
        Iterator iterator = componentregistrar.getComponents().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            Component component = (Component)iterator.next();
            String s = component.name;
            if (s != null)
            {
                NamedFactory factory = new NamedFactory(1, component, s);
                component = new Component(s, component.providedTypes, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            arraylist.add(component);
        } while (true);
        return arraylist;
    }

    /**
     * Each call builds a new object. Kind 9 from the no-argument constructor and kinds 17 to 26
     * from the two-argument constructor all fall through to DefaultValue.
     */
    public final Object provide()
    {
        switch (kind)
        {
        default:
            return new DefaultValue();

        case 10:
            return new WorkerState();

        case 11:
            return new WorkerQueue();

        case 12:
            ExecutorService executor = Executors.newSingleThreadExecutor(SingleThreadFactory.INSTANCE);
            // Both executor kinds pass their single-thread executor to AsyncHelpers.handleExecutor
            // before returning it; they differ only in the thread factory.
            AsyncHelpers.handleExecutor(executor);
            return executor;

        case 13:
            ExecutorService executor1 = Executors.newSingleThreadExecutor(WorkerThreadFactory.INSTANCE);
            AsyncHelpers.handleExecutor(executor1);
            return executor1;
        }
    }

    /**
     * Compares the calling thread's Looper with the main Looper, so a thread with no Looper gets
     * false.
     */
    public static final boolean isMainThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
