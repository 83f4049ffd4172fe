/*
 * Checks utility classes from the outside: PlayerException wrapping and message format,
 * BaseErrorHandler fan-out to its delegates, URIBuilder and URIs query handling, the functional
 * Optional, Generics and Strings. Each test builds its inputs inline and asserts the exact output,
 * so the expected strings also set down the formats.
 */
package com.quadafen.util;

import static org.junit.Assert.*;

import com.quadafen.functional.Optional;
import com.quadafen.net.URIBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class UtilTest {
    /**
     * Shared by the exception and error handler tests; the test expects the third argument back as
     * resourceId, and "CODE" and "Something failed" in every formatted message.
     */
    static final ErrorCode CODE = new ErrorCode("CODE", "Something failed", 42);

    @Test public void playerExceptionKeepsCodeUnwrapsAndPrintsContext() {
        PlayerException base = PlayerException.make(CODE);
        // Wrapping a PlayerException gives back that same instance, not a new one with
        // GENERAL_ERROR.
        assertSame(base, PlayerException.make(ErrorCode.GENERAL_ERROR, base));
        IllegalStateException cause = new IllegalStateException();
        // The ExecutionException layer is expected to be skipped, so its cause becomes the new
        // exception's cause.
        assertSame(cause, PlayerException.make(CODE, new ExecutionException(cause)).getCause());
        assertSame(ErrorCode.GENERAL_ERROR, PlayerException.make(null).getErrorCode());
        assertEquals(42, base.getErrorCode().resourceId);
        base.addMessage("first").addMessage("second").addContext("b", 2).addContext("a", 1);
        // Expected format: level, code and text, then the messages newest first, then the context
        // sorted by key, whatever order it was added in.
        assertEquals("CRITICAL/CODE: Something failed / second / first { a=1, b=2 }", base.getMessage());
    }

    @Test public void errorHandlerAddsContextAndReachesEveryDelegate() {
        BaseErrorHandler handler = new BaseErrorHandler();
        List<String> seen = new ArrayList<>();
        // The first delegate throws, yet the second one must still receive the error.
        handler.registerDelegate(e -> { throw new RuntimeException(); });
        handler.registerDelegate(e -> seen.add(e.getMessage()));
        handler.setContext("ad", 7);
        handler.setContext("gone", "x");
        // Setting a key to null is expected to remove it, which leaves only ad=7 in the context.
        handler.setContext("gone", null);
        handler.fail(PlayerException.make(CODE).setLevel(PlayerException.Level.NONFATAL));
        assertEquals(Collections.singletonList("NONFATAL/CODE: Something failed { ad=7 }"), seen);
    }

    @Test public void uriBuilderEncodesAndAppendsParams() {
        // New parameters go after the existing query, with the colon and the space
        // percent-encoded.
        assertEquals(URI.create("http://h:8/p?a=1&uri=mgid%3Aarc%3Avideo&q=a%20b"),
                new URIBuilder("http://h:8/p?a=1").param("uri", "mgid:arc:video").param("q", "a b").build());
        assertEquals(URI.create("https://h"), URIs.getRootUri(URI.create("https://h/x/y?z=1")));
        // For a=&a=2 the expected answer is 2, so the empty first value does not win.
        assertEquals("2", URIs.parseUriParameter(URI.create("http://h/?a=&a=2&b=3"), "a"));
    }

    @Test public void optionalChainsOnlyOverPresentValues() {
        List<Object> castoffs = new ArrayList<>();
        // A rejected value goes to the second argument, the castoffs consumer.
        assertFalse(Optional.of("ab").filter(s -> s.length() > 3, castoffs::add).isPresent());
        assertEquals(Collections.singletonList("ab"), castoffs);
        assertEquals(Optional.of(2), Optional.of("ab").transform(String::length));
        assertFalse(Optional.<String>empty().transform(String::length).isPresent());
        assertEquals("a", Optional.or(null, "a", "b").get());
        // A throwing function gives an empty result and adds one more entry to castoffs, making
        // two.
        assertFalse(Optional.of("x").tryFollow(s -> { throw new IllegalStateException(); }, castoffs::add).isPresent());
        assertEquals(2, castoffs.size());
        // Optional.of refuses null with IllegalArgumentException.
        try { Optional.of(null); fail(); } catch (IllegalArgumentException expected) { }
    }

    @Test public void genericsRouteFailuresToHandlerAndSkipMissingValues() {
        List<String> seen = new ArrayList<>();
        // The handler receives the failing item and its exception, and the loop then goes on to
        // "b".
        Generics.forEach(Arrays.asList("a", "!", "b"), Generics.<String>withHandler(
                s -> { if (s.equals("!")) throw new IllegalStateException(); seen.add(s); },
                (s, e) -> seen.add("failed:" + s)));
        // A null value and a blank string are both expected to skip the action, so neither of them
        // reaches seen.
        Generics.with((String) null, seen::add);
        Generics.withNonblank("  ", seen::add);
        assertEquals(Arrays.asList("a", "failed:!", "b"), seen);
        // Null and empty both count as empty, and null comes back when no argument qualifies.
        assertNull(Strings.getFirstNonEmptyString(null, ""));
        assertEquals("x", Strings.getFirstNonEmptyString("", "x"));
    }
}
