/*
 * Bundles a search request (a term, a list of types, and page and pageSize paging) into an
 * immutable value that is built through Builder. build() requires all four setters to have been
 * called, and the constructor then rejects a null term or types, so a built instance never holds a
 * null. equals and hashCode compare and mix all four fields.
 */
package com.obvitro.olmec.rest.models;

import java.util.BitSet;
import java.util.List;

// @formatter:off
final class AutoParcel_NickSearchQueryParams extends NickSearchQueryParams {
    private final String term;
    private final List<String> types;
    private final int page;
    private final int pageSize;

    private AutoParcel_NickSearchQueryParams(
            final String term,
            final List<String> types,
            final int page,
            final int pageSize) {
        // term is checked before types, so when both are null the message names term.
        if (term == null) {
            throw new NullPointerException("Null term");
        }
        this.term = term;
        if (types == null) {
            throw new NullPointerException("Null types");
        }
        this.types = types;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String term() {
        return term;
    }

    @Override
    public List<String> types() {
        return types;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public int pageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        return "NickSearchQueryParams{"
                + "term=" + term + ", "
                + "types=" + types + ", "
                + "page=" + page + ", "
                + "pageSize=" + pageSize
                + "}";
    }

    /**
     * No null branches are needed because term and types are never null here. Any
     * NickSearchQueryParams with equal values matches, because the other side is read through its
     * accessors.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickSearchQueryParams) {
            NickSearchQueryParams that = (NickSearchQueryParams) o;
            return (this.term.equals(that.term()))
                    && (this.types.equals(that.types()))
                    && (this.page == that.page())
                    && (this.pageSize == that.pageSize());
        }
        return false;
    }

    /**
     * h starts at 1 and becomes 1000003 before term's hash is XORed in. Each later field is mixed
     * in only after another multiply, so the order of the fields affects the result.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= term.hashCode();
        h *= 1000003;
        h ^= types.hashCode();
        h *= 1000003;
        h ^= page;
        h *= 1000003;
        h ^= pageSize;
        return h;
    }

    /**
     * Bits 0 and 1 mark term and types. page and pageSize default to 0, so only bits 2 and 3 show
     * whether they were actually set.
     */
    static final class Builder extends NickSearchQueryParams.Builder {
        private String term;
        private List<String> types;
        private int page;
        private int pageSize;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        @Override
        public NickSearchQueryParams.Builder term(String term) {
            this.term = term;
            set$.set(0);
            return this;
        }

        @Override
        public NickSearchQueryParams.Builder types(List<String> types) {
            this.types = types;
            set$.set(1);
            return this;
        }

        @Override
        public NickSearchQueryParams.Builder page(int page) {
            this.page = page;
            set$.set(2);
            return this;
        }

        @Override
        public NickSearchQueryParams.Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            set$.set(3);
            return this;
        }

        @Override
        public NickSearchQueryParams build() {
            // Example: a builder given only term and types reports "Missing required properties:
            // page pageSize".
            if (set$.cardinality() < 4) {
                String[] propertyNames = {"term", "types", "page", "pageSize"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NickSearchQueryParams result = new AutoParcel_NickSearchQueryParams(
                    term,
                    types,
                    page,
                    pageSize);
            return result;
        }
    }
}

// @formatter:on
