package com.quadafen.android.player;

import com.quadafen.concurrent.SignallingReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks what the player is loading. Each party pushes a state under its own token and pops it when
 * done; the current state is the one pushed last that is still held (IDLE when none is).
 */
public class LoadingManager {
    public enum State { IDLE, BUSY, ACTIVE }

    public final SignallingReference<State> currentLoaderState = new SignallingReference<>(State.IDLE);
    private final List<String> tokens = new ArrayList<>();
    private final List<State> states = new ArrayList<>();

    /** Holds state under token; pushing a held token again moves it to the top with the new state. */
    public synchronized void push(State state, String token) {
        remove(token);
        tokens.add(token);
        states.add(state);
        update();
    }

    /** Releases the state held under token, if any. */
    public synchronized void pop(String token) {
        remove(token);
        update();
    }

    private void remove(String token) {
        int i = tokens.indexOf(token);
        if (i >= 0) {
            tokens.remove(i);
            states.remove(i);
        }
    }

    private void update() {
        currentLoaderState.set(states.isEmpty() ? State.IDLE : states.get(states.size() - 1));
    }
}
