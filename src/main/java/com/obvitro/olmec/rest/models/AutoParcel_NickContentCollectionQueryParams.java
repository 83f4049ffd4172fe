/*
 * Holds an immutable set of content-collection query values (types, pattern, sub-types, excluded
 * ids, two url keys, paging and ordering) together with the Builder that assembles them. Callers
 * chain setters on Builder and then call build(), which first checks that types, start and rows
 * were supplied and then passes every field to the private constructor; the constructor
 * additionally rejects a null types list. After construction the object only answers accessors,
 * and equals and hashCode both cover all nine fields, so two instances built from equal values
 * compare equal and hash alike.
 */
package com.obvitro.olmec.rest.models;

import java.util.BitSet;
import java.util.List;

// @formatter:off
final class AutoParcel_NickContentCollectionQueryParams extends NickContentCollectionQueryParams {
    /**
     * Never null once constructed; the other list and string fields may be null, and equals and
     * hashCode treat null as a value of its own. Each list is stored as the reference passed in,
     * so later changes a caller makes to that list show through the accessors and equals.
     */
    private final List<String> types;
    private final List<String> pattern;
    private final List<String> subTypes;
    private final List<String> excludeIds;
    private final String seriesUrlKey;
    private final String categoryUrlKey;
    /**
     * start and rows are plain ints whose unset value would read as 0, so the Builder tracks them
     * separately to tell an omitted value from an explicit 0.
     */
    private final int start;
    private final int rows;
    private final String orderBy;

    private AutoParcel_NickContentCollectionQueryParams(
            final List<String> types,
            final List<String> pattern,
            final List<String> subTypes,
            final List<String> excludeIds,
            final String seriesUrlKey,
            final String categoryUrlKey,
            final int start,
            final int rows,
            final String orderBy) {
        // Only types is checked here. The Builder's bitset proves only that types() was called, so
        // types(null) passes build()'s check and then fails at this point with
        // NullPointerException.
        if (types == null) {
            throw new NullPointerException("Null types");
        }
        this.types = types;
        this.pattern = pattern;
        this.subTypes = subTypes;
        this.excludeIds = excludeIds;
        this.seriesUrlKey = seriesUrlKey;
        this.categoryUrlKey = categoryUrlKey;
        this.start = start;
        this.rows = rows;
        this.orderBy = orderBy;
    }

    @Override
    public List<String> types() {
        return types;
    }

    @Override
    public List<String> pattern() {
        return pattern;
    }

    @Override
    public List<String> subTypes() {
        return subTypes;
    }

    @Override
    public List<String> excludeIds() {
        return excludeIds;
    }

    @Override
    public String seriesUrlKey() {
        return seriesUrlKey;
    }

    @Override
    public String categoryUrlKey() {
        return categoryUrlKey;
    }

    @Override
    public int start() {
        return start;
    }

    @Override
    public int rows() {
        return rows;
    }

    @Override
    public String orderBy() {
        return orderBy;
    }

    /**
     * Lists print through their own toString, and null fields print as the text null; for example,
     * an unset orderBy shows as orderBy=null.
     */
    @Override
    public String toString() {
        return "NickContentCollectionQueryParams{"
                + "types=" + types + ", "
                + "pattern=" + pattern + ", "
                + "subTypes=" + subTypes + ", "
                + "excludeIds=" + excludeIds + ", "
                + "seriesUrlKey=" + seriesUrlKey + ", "
                + "categoryUrlKey=" + categoryUrlKey + ", "
                + "start=" + start + ", "
                + "rows=" + rows + ", "
                + "orderBy=" + orderBy
                + "}";
    }

    /**
     * Accepts any NickContentCollectionQueryParams, not just this class, and reads the other side
     * through its accessors. A nullable field matches when both sides are null or when equals
     * holds. types is compared directly because it is never null here, and start and rows are
     * compared with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickContentCollectionQueryParams) {
            NickContentCollectionQueryParams that = (NickContentCollectionQueryParams) o;
            return (this.types.equals(that.types()))
                    && ((this.pattern == null) ? (that.pattern() == null) : this.pattern.equals(that.pattern()))
                    && ((this.subTypes == null) ? (that.subTypes() == null) : this.subTypes.equals(that.subTypes()))
                    && ((this.excludeIds == null) ? (that.excludeIds() == null) : this.excludeIds.equals(that.excludeIds()))
                    && ((this.seriesUrlKey == null) ? (that.seriesUrlKey() == null) : this.seriesUrlKey.equals(that.seriesUrlKey()))
                    && ((this.categoryUrlKey == null) ? (that.categoryUrlKey() == null) : this.categoryUrlKey.equals(that.categoryUrlKey()))
                    && (this.start == that.start())
                    && (this.rows == that.rows())
                    && ((this.orderBy == null) ? (that.orderBy() == null) : this.orderBy.equals(that.orderBy()));
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order: it multiplies the running value by 1000003, then XORs
     * in the field's hash, using 0 for null and the int itself for start and rows. Trace: h = 1
     * becomes 1000003 before types.hashCode() is XORed in. int overflow simply wraps, and the
     * result stays consistent with equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= types.hashCode();
        h *= 1000003;
        h ^= (pattern == null) ? 0 : pattern.hashCode();
        h *= 1000003;
        h ^= (subTypes == null) ? 0 : subTypes.hashCode();
        h *= 1000003;
        h ^= (excludeIds == null) ? 0 : excludeIds.hashCode();
        h *= 1000003;
        h ^= (seriesUrlKey == null) ? 0 : seriesUrlKey.hashCode();
        h *= 1000003;
        h ^= (categoryUrlKey == null) ? 0 : categoryUrlKey.hashCode();
        h *= 1000003;
        h ^= start;
        h *= 1000003;
        h ^= rows;
        h *= 1000003;
        h ^= (orderBy == null) ? 0 : orderBy.hashCode();
        return h;
    }

    /**
     * Mutable and reusable. build() leaves the fields and the bitset as they are, so calling it
     * again yields an equal object, and a setter called twice keeps its last value.
     */
    static final class Builder extends NickContentCollectionQueryParams.Builder {
        private List<String> types;
        private List<String> pattern;
        private List<String> subTypes;
        private List<String> excludeIds;
        private String seriesUrlKey;
        private String categoryUrlKey;
        private int start;
        private int rows;
        private String orderBy;
        /**
         * Bit 0 marks types, bit 1 marks start and bit 2 marks rows, matching the order of
         * propertyNames in build(); the optional setters set no bit.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        @Override
        public NickContentCollectionQueryParams.Builder types(List<String> types) {
            this.types = types;
            set$.set(0);
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder pattern(List<String> pattern) {
            this.pattern = pattern;
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder subTypes(List<String> subTypes) {
            this.subTypes = subTypes;
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder excludeIds(List<String> excludeIds) {
            this.excludeIds = excludeIds;
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder seriesUrlKey(String seriesUrlKey) {
            this.seriesUrlKey = seriesUrlKey;
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder categoryUrlKey(String categoryUrlKey) {
            this.categoryUrlKey = categoryUrlKey;
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder start(int start) {
            this.start = start;
            set$.set(1);
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder rows(int rows) {
            this.rows = rows;
            set$.set(2);
            return this;
        }

        @Override
        public NickContentCollectionQueryParams.Builder orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        @Override
        public NickContentCollectionQueryParams build() {
            // Example: after only types(...) and rows(20), bits 0 and 2 are set and cardinality is
            // 2, so the loop appends " start" and the exception reads "Missing required
            // properties: start". Each missing name is preceded by one space.
            if (set$.cardinality() < 3) {
                String[] propertyNames = {"types", "start", "rows"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NickContentCollectionQueryParams result = new AutoParcel_NickContentCollectionQueryParams(
                    types,
                    pattern,
                    subTypes,
                    excludeIds,
                    seriesUrlKey,
                    categoryUrlKey,
                    start,
                    rows,
                    orderBy);
            return result;
        }
    }
}

// @formatter:on
