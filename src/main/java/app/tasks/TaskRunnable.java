/*
 * Bundles many small deferred actions into one Runnable: a constructor stores a target, an integer
 * kind and a payload, and run() switches on kind, casts target and payload to the types that
 * branch expects, and performs that action. The branches cover UI and lifecycle callbacks,
 * observer notification, future completion, concurrent address handling, QUIC connection close and
 * open, and database deletions. Some branches create further instances, as kind 11 submits one
 * kind 12 task per address to a thread pool. Any kind not listed among the cases falls to the
 * default branch, which deletes repository content by id.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.net.DatagramSocket;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import threads.server.InitApplication;

import elnedor.Multiaddr;
import elnedor.MultiaddrList;
import core.AddressUtil;
import app.repository.AppRepository;
import files.FileDaoImpl;
import files.FileStorage;
import net.valsarex.MelvoViaContext;
import net.ipns.host.HostContext;
import net.ipns.host.TlsIdentity;
import relay.client.ConnectStreamHandler;
import host.PeerStoreImpl;
import net.ipns.host.Transport;
import app.listeners.DeleteSnackbarCallback;
import quic.AbstractQuicConnection;
import quic.WireConstants;
import quic.ConnectionCloseException;
import quic.ConnectionOptions;
import quic.PacketNumberSpace;
import quic.Frame;
import quic.ParsedPacket;
import quic.QuicClientConnection;
import quic.QuicConnectionImpl;
import quic.QuicConnector;
import quic.TransportErrorCode;

/**
 * Deferred action whose behaviour is chosen by {@code kind}; {@code target} and
 * {@code payload} hold the values it works on.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Each field is set once in a constructor; the objects stored must match the casts made by the
     * branch for kind, or run() fails with ClassCastException.
     */
    public final Object target;
    public final Object payload;
    public final int kind;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 6, which runs the runnable and then calls target.a() in a finally block.
     */
    public TaskRunnable(s_2 target, Runnable runnable) {
        this.payload = runnable;
        this.target = target;
        kind = 6;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                s_2 target1 = (s_2) target;
                Runnable runnable = (Runnable) payload;

                // Calling getClass() on target throws NullPointerException when target is null, so
                // a null target fails before the runnable starts.
                target1.getClass();
                try {
                    runnable.run();
                } finally {
                    // Placed in finally so target1.a() runs even when the runnable throws.
                    target1.a();
                }
            }
            case 1 -> {
                b_2 target1 = (b_2) target;
                Typeface typeface = (Typeface) payload;
                target1.P(typeface);
            }
            case 3 -> {
                String target1 = (String) target;
                s0.e_2 violation = (s0.e_2) payload;
                f4.e_2.m(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target1, violation);
                // The violation is logged with the fragment name first and then thrown, so it
                // propagates out of run() to whatever thread executes this task.
                throw violation;
            }
            case 4 -> {
                ProfileInstallerInitializer target1 = (ProfileInstallerInitializer) target;
                Context context = (Context) payload;
                target1.getClass();
                // Both paths produce a Handler bound to the main looper, so the delayed work runs
                // on the main thread.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? w0.h_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // The delay is 5000 ms plus a random 0 to 999 ms; for example, nextInt returning
                // 372 posts the work after 5372 ms.
                int nextInt = new Random().nextInt(1000);
                handler.postDelayed(new w0.e_2(context, 0), nextInt + 5000);
            }
            case 5 -> {
                a1.r_2 target1 = (a1.r_2) target;
                String[] tables = (String[]) payload;
                f4.e_2.m(target1, "this$0");
                f4.e_2.m(tables, "$tables");
                // Every observer receives this copy rather than the caller's array.
                String[] copyOf = Arrays.copyOf(tables, tables.length);
                a1.m_2 registry = target1.b;
                registry.getClass();
                f4.e_2.m(copyOf, "tables");
                // The whole walk over the observer map holds the monitor of registry.k.
                synchronized (registry.k) {
                    Iterator it = registry.k.iterator();
                    while (true) {
                        i.e_2 iteratorWrapper = (i.e_2) it;
                        if (!iteratorWrapper.hasNext()) break;
                        Map.Entry entry = (Map.Entry) iteratorWrapper.next();
                        f4.e_2.l(entry, "(observer, wrapper)");
                        a1.j_2 key = (a1.j_2) entry.getKey();
                        a1.k_2 value = (a1.k_2) entry.getValue();
                        // Only entries whose key reports false from a() get value.b(copyOf); the
                        // others are skipped.
                        if (!key.a()) {
                            value.b(copyOf);
                        }
                    }
                }
            }
            case 6 -> {
                Runnable runnable = (Runnable) payload;
                s_2 target1 = (s_2) target;

                f4.e_2.m(runnable, "$command");
                f4.e_2.m(target1, "this$0");
                try {
                    runnable.run();
                } finally {
                    target1.a();
                }
            }
            case 7 -> {
                q1.i0_2 target1 = (q1.i0_2) target;
                Future future = (q3.a_2) payload;
                // The future is cancelled only when target1.v.g is an a2.a_2 instance; otherwise
                // nothing happens.
                if (target1.v.g instanceof a2.a_2) {
                    future.cancel(true);
                }
            }
            case 8 -> {
                List list = (List) target;
                w1.f_2 tracker = (w1.f_2) payload;
                f4.e_2.m(list, "$listenersList");
                f4.e_2.m(tracker, "this$0");
                // Each listener in the list gets the same tracker.e value, in list order.
                for (v1.c_2 listener : (Iterable<v1.c_2>) list) {
                    listener.a(tracker.e);
                }
            }
            case 9 -> {
                z1.t_2 target1 = (z1.t_2) target;
                a2.j_2 future = (a2.j_2) payload;
                // When target1.g.g is not an a2.a_2, the future gets the result of target1.j.a();
                // when it is, the future is cancelled instead.
                if (!(target1.g.g instanceof a2.a_2)) {
                    future.k(target1.j.a());
                } else {
                    future.cancel(true);
                }
            }
            case 10 -> {
                ConstraintTrackingWorker target1 = (ConstraintTrackingWorker) target;
                q3.a_2 innerFuture = (q3.a_2) payload;
                f4.e_2.m(target1, "this$0");
                f4.e_2.m(innerFuture, "$innerFuture");
                // Checking target1.m and acting on target1.n both happen inside the target1.l
                // monitor, so no other block synchronized on that lock can change m between the
                // test and the action.
                synchronized (target1.l) {
                    if (target1.m) {
                        a2.j_2 future = target1.n;
                        f4.e_2.l(future, "future");
                        // When m is set, the outer future gets a new p1.o_2 through i() instead of
                        // being tied to innerFuture.
                        future.i(new p1.o_2());
                    } else {
                        target1.n.k(innerFuture);
                    }
                }
            }
            case 11 -> {
                PeerStoreImpl peerStore = (PeerStoreImpl) target;
                AbstractCollection addresses = (MultiaddrList) payload;

                peerStore.getClass();
                try {
                    // The pool has one thread per address; for example, three addresses give three
                    // threads, each running a kind 12 task. An empty list makes newFixedThreadPool
                    // throw IllegalArgumentException, which the catch below absorbs, so nothing is
                    // processed.
                    ExecutorService executor = Executors.newFixedThreadPool(addresses.size());
                    for (Multiaddr multiaddr : (AbstractCollection<Multiaddr>) addresses) {
                        executor.execute(new TaskRunnable(peerStore, 12, multiaddr));
                    }
                    executor.shutdown();
                    // Waits at most 5 seconds for the address tasks; any still running after that
                    // are interrupted by shutdownNow().
                    boolean terminated = executor.awaitTermination(5, TimeUnit.SECONDS);
                    if (!terminated) {
                        executor.shutdownNow();
                    }
                } catch (Throwable ignore) {
                }
            }
            case 12 -> {
                PeerStoreImpl peerStore = (PeerStoreImpl) target;
                Multiaddr multiaddr = (Multiaddr) payload;
                // Runs on a pool thread from kind 11, so handleAddress may be called for several
                // addresses at once.
                peerStore.handleAddress(multiaddr);
            }
            case 13 -> {
                AbstractQuicConnection connection = (QuicConnectionImpl) target;
                ParsedPacket packet = (ParsedPacket) payload;

                connection.getClass();
                PacketNumberSpace level = packet.getLevel();
                // Closes the connection with NO_ERROR and an empty reason, sending the close frame
                // at the same packet number space as the received packet.
                connection.sendFrame(level, Frame.connectionCloseFrame(new ConnectionCloseException(TransportErrorCode.NO_ERROR, "")), WireConstants.DEFAULT_DECODER);
            }
            case 14 -> {
                ConnectStreamHandler handler = (ConnectStreamHandler) target;
                Multiaddr address = (Multiaddr) payload;

                CompletableFuture future = handler.future;
                HostContext host = handler.host;
                try {
                    Transport transport = host.transport;
                    MelvoViaContext context = handler.context;
                    ConnectionOptions options = context.options;
                    TlsIdentity keys = host.identity;
                    AddressUtil addressUtil = host.addressUtil;
                    DatagramSocket datagramSocket = context.socket;

                    // Opens a QUIC client connection to the address, using the host's transport,
                    // identity and address utility and the context's options and socket.
                    QuicClientConnection connection = QuicConnector.connect(transport, address, options, keys, addressUtil, datagramSocket);

                    // The connection is stored under its id before the future completes, so code
                    // reacting to completion can already find it in host.connections.
                    host.connections.put(connection.connectionId, connection);

                    future.complete(connection);
                } catch (Throwable throwable) {
                    // Any failure completes the future exceptionally, so the future is completed
                    // on every path.
                    future.completeExceptionally(throwable);
                }
            }
            case 15 -> {
                InitApplication application = (InitApplication) target;
                AppRepository repo = (AppRepository) payload;

                // Builds a configuration from the application context and installs it in the
                // repository.
                repo.setConfig(InitApplication.createConfig(application.getApplicationContext()));
            }
            case 16 -> {
                FileStorage storage = (FileStorage) target;
                long[] removals = (long[]) payload;

                storage.getClass();
                int length = removals.length;
                int index = 0;
                // Each id is removed in its own pass: it is bound as parameter 1 of the shared
                // statement, which p() executes between database.c() and database.q(), with
                // database.m() run in a finally block.
                while (index < length) {
                    long removal = removals[index];
                    // The dao and its statement are fetched again on each pass rather than once
                    // before the loop.
                    FileDaoImpl dao = storage.database.fileDao();
                    a1.x_2 database = dao.database;
                    database.b();
                    g.d_2 statement = dao.statementById;
                    e1.i_2 sqlStatement = statement.c();
                    sqlStatement.m(1, removal);
                    try {
                        database.c();
                        try {
                            sqlStatement.p();
                            database.q();
                        } finally {
                            database.m();
                        }
                    } finally {
                        // Returns the statement through t() in the outer finally, so that call
                        // happens even when execution throws.
                        statement.t(sqlStatement);
                    }
                    index++;
                }
            }
            default -> {
                DeleteSnackbarCallback callback = (DeleteSnackbarCallback) target;
                long[] ids = (long[]) payload;

                callback.getClass();
                try {
                    AppRepository repository =
                            AppRepository.getInstance(callback.activity.getApplicationContext());
                    ReentrantLock lock = repository.lock;
                    // The repository lock is held across both the per-id content deletions and the
                    // batch entry deletion.
                    lock.lock();
                    try {
                        for (long id : ids) {
                            try {
                                // A failure for one id is discarded so the remaining ids are still
                                // processed.
                                repository.deleteContent(id);
                            } catch (Throwable ignore) {
                            }
                        }
                        // Entries for all ids are deleted in a single call after their contents.
                        repository.deleteEntries(ids);
                    } catch (Throwable ignore) {
                    }
                    lock.unlock();
                } catch (Throwable throwable) {
                }
            }
        }
    }
}
