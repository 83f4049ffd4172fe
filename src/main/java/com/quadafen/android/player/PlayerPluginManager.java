/*
 * Loads a set of player plugins in dependency order, keeps the binding each one returns, and fans
 * player lifecycle events and inter-plugin messages out to every binding. The constructor orders
 * the plugins with resolveDependencies, calls playerCreated on each, and stores only bindings that
 * were created without an exception. Each broadcast method walks the shared instances map with a
 * per-binding error handler that reports failures through the ErrorHandler as nonfatal
 * PLUGIN_ERROR exceptions. A dependency cycle or a missing dependency instead throws a fatal
 * PlayerException out of the constructor.
 */
package com.quadafen.android.player;

import android.view.View;

import com.quadafen.android.R;
import com.quadafen.android.concurrent.LooperExecutor;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.Generics;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Strings;
import com.quadafen.util.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayerPluginManager implements SafeCloseable {
    /**
     * The same code is reported at two levels: NONFATAL for a plugin call that throws, and FATAL
     * when resolveDependencies cannot order the plugins.
     */
    public static final ErrorCode PLUGIN_ERROR = new ErrorCode("PLUGIN_ERROR",
            "Failed to initialize plugin",
            R.string.plugin_error);

    private final String TAG = Utils.generateTagFor(this);

    @Owned
    private final ReflectiveCloser disposer = new ReflectiveCloser(this);

    private final VMNVideoPlayerImpl player;
    private final LooperExecutor playerControlThread;
    private final ErrorHandler errorHandler;
    private Optional<View> playerView = Optional.empty();

    /**
     * Maps each plugin to the binding its playerCreated call returned. As a HashMap, broadcasts
     * visit bindings in hash order, not in the order resolveDependencies produced.
     */
    @Owned
    final private Map<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>> instances;

    public PlayerPluginManager(VMNVideoPlayerImpl player, LooperExecutor playerControlThread,
                               Set<VMNPlayerPlugin<?>> plugins,
                               VMNPlayerDelegate delegateRepeater,
                               ErrorHandler errorHandler) {
        PLog.i(TAG, "Initializing plugins for " + player);
        this.player = player;
        this.playerControlThread = playerControlThread;
        this.errorHandler = errorHandler;
        instances = new HashMap<>(plugins.size());

        // Plugins are initialized in dependency order, so a plugin's playerCreated runs after
        // those of the plugin classes it declared as dependencies.
        Generics.<VMNPlayerPlugin<?>>forEach(
                resolveDependencies(plugins),
                Generics.<VMNPlayerPlugin<?>>withHandler(
                        plugin -> {
                            PLog.i(TAG, "Initializing plugin " + plugin);
                            VMNPlayerPlugin.PlayerPluginBinding<?> binding =
                                    plugin.playerCreated(
                                            player, delegateRepeater, this
                                    );
                            // The put happens only after playerCreated returns, so a plugin whose
                            // initialization threw has no binding and receives no later events.
                            instances.put(plugin, binding);
                        },
                        (plugin, ex) -> reportNonfatal(
                                ex, "Failed to initialize plugin " + plugin
                        )
                )
        );
    }

    public Optional<VMNPlayerPlugin.PlayerPluginBinding<?>> getInstance(
            VMNPlayerPlugin<?> plugin) {
        // Returns an empty Optional for a plugin that was never passed in or whose initialization
        // failed.
        return Optional.ofNullable(instances.get(plugin));
    }

    public void sendMessage(VMNPlayerPlugin.PlayerPluginBinding<?> sender, String arg) {
        sendMessage(sender, arg, null);
    }
    /**
     * Broadcasts a string message with optional data from one binding to all the others. The
     * one-argument overload passes null as the data.
     */
    public void sendMessage(VMNPlayerPlugin.PlayerPluginBinding<?> sender, String arg,
            Object data) {
        PLog.d(TAG, "Sending message " + arg + " from " + sender + " with argument " + data);
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> {
                            // The sender is skipped by reference identity, so a binding never
                            // receives its own message.
                            if (binding != sender) {
                                binding.messageReceived(arg, data);
                            }
                        },
                        (plugin, binding, ex) -> reportNonfatal(
                                ex, "Failed to delvier message " + arg
                        )
                )
        );
    }

    private void reportNonfatal(RuntimeException ex, String msg) {
        errorHandler.fail(PlayerException.make(PLUGIN_ERROR, ex)
                .setLevel(PlayerException.Level.NONFATAL)
                .addMessage(msg));
    }

    /**
     * Builds a call description from the varargs. For example, a failing beforeSeek(pos) on
     * binding b is reported as "Error calling b.beforeSeek([pos])", and a call with no arguments,
     * such as interrupted, shows "()" around "[]".
     */
    private void reportCallError(RuntimeException ex, Object pluginBinding, String method,
            Object... args) {
        reportNonfatal(ex,
                "Error calling " + pluginBinding + "." + method + "(" + Arrays.toString(args) + ")");
    }

    public void setView(Optional<View> view) {
        // Bindings are notified only when the view changes by equals. Passing the same Optional
        // twice, or Optional.empty() while no view is set, does nothing.
        if (!view.equals(playerView)) {
            this.playerView = view;
            Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                    instances,
                    Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                            (plugin, binding) -> binding.setView(view),
                            (plugin, binding, ex) -> reportCallError(ex, binding, "setView", view)
                    )
            );
        }
    }

    public void interrupted() {
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> binding.interrupted(),
                        (plugin, binding, ex) -> reportCallError(ex, binding, "interrupted")
                )
        );
    }

    public void beforeSessionStart(VMNContentSession session) {
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> binding.beforeSessionStart(session),
                        (plugin, binding, ex) -> reportCallError(
                                ex, binding, "beforeSessionStart", session
                        )
                )
        );
    }

    /**
     * Only prepared is included in an error report; data is passed to the bindings but is not
     * logged.
     */
    public void beforeContent(PreparedContentItem<?> prepared, PreparedContentItem.Data<?> data) {
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> binding.beforeContent(prepared, data),
                        (plugin, binding, ex) -> reportCallError(
                                ex, binding, "beforeContent", prepared
                        )
                )
        );
    }
    public void beforeClip(VMNContentItem item, VMNClip clip) {
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> binding.beforeClip(item, clip),
                        (plugin, binding, ex) -> reportCallError(
                                ex, binding, "beforeClip", item, clip
                        )
                )
        );
    }

    public void beforePlayWhenReady(boolean playWhenReady) {
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> binding.beforePlayWhenReady(playWhenReady),
                        (plugin, binding, ex) -> reportCallError(
                                ex, binding, "beforePlayWhenReady", playWhenReady
                        )
                )
        );
    }

    public void beforeSeek(PlayheadPosition position) {
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> binding.beforeSeek(position),
                        (plugin, binding, ex) -> reportCallError(
                                ex, binding, "beforeSeek", position
                        )
                )
        );
    }
    /**
     * Every binding receives the same builder in turn, so changes one binding makes to it are
     * visible to the bindings called after it.
     */
    public void beforeSavedSession(VMNContentItem item, VMNContentSession.Builder builder) {
        Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>forEach(
                instances,
                Generics.<VMNPlayerPlugin<?>, VMNPlayerPlugin.PlayerPluginBinding<?>>withHandler(
                        (plugin, binding) -> binding.beforeSavedSession(item, builder),
                        (plugin, binding, ex) -> reportCallError(
                                ex, binding, "beforeSavedSession", item, builder
                        )
                )
        );
    }

    @Override
    public void close() {
        // Closing is delegated to the ReflectiveCloser that was constructed over this instance.
        disposer.close();
    }

    // Orders plugins so that each one comes after the plugin classes it depends on.
    public static List<VMNPlayerPlugin<?>> resolveDependencies(Set<VMNPlayerPlugin<?>> plugins) {
        LinkedList<VMNPlayerPlugin<?>> orderedPlugins = new LinkedList<>();
        // Holds, for each plugin not yet placed, the dependency classes that are still unplaced. A
        // plugin becomes placeable once its set is empty.
        Map<VMNPlayerPlugin<?>, Set<Class<? extends VMNPlayerPlugin<?>>>> unresolvedDeps =
                new HashMap<>(3);

        for (VMNPlayerPlugin<?> plugin : plugins) {
            unresolvedDeps.put(plugin, plugin.getDependencies());
        }

        // Each pass places one plugin. For example, with A (no dependencies), B (needs A's class)
        // and C (needs B's class), the passes yield A, then B once A's class is removed from B's
        // set, then C.
        while (!unresolvedDeps.isEmpty()) {
            boolean changed = false;

            for (Map.Entry<VMNPlayerPlugin<?>, Set<Class<? extends VMNPlayerPlugin<?>>>> entry
                    : unresolvedDeps.entrySet()) {
                if (entry.getValue().isEmpty()) {
                    VMNPlayerPlugin<?> plugin = entry.getKey();
                    orderedPlugins.add(plugin);
                    // The map is modified while its entry set is being iterated, so the break
                    // below must follow. Continuing the iteration would hit a
                    // ConcurrentModificationException.
                    unresolvedDeps.remove(plugin);
                    for (Map.Entry<VMNPlayerPlugin<?>, Set<Class<? extends VMNPlayerPlugin<?>>>> e
                            : unresolvedDeps.entrySet()) {
                        // Dependencies are matched by the plugin's exact runtime class. Removing
                        // that class unblocks every waiting plugin that named it.
                        e.getValue().remove(plugin.getClass());
                    }
                    changed = true;
                    break;
                }
            }

            // A full pass with no plugin placed means every remaining plugin waits on a class that
            // will never be placed. This happens either because the plugins form a cycle or
            // because the class was not among the loaded plugins.
            if (!changed) {
                throw PlayerException.make(PLUGIN_ERROR)
                        .setLevel(PlayerException.Level.FATAL)
                        .addMessage("Unresolved dependency conflict in loaded plugin: "
                                + Strings.printCollection(unresolvedDeps));
            }
        }

        // An empty input set yields an empty list without entering the loop.
        return orderedPlugins;
    }
}
