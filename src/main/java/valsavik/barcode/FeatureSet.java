/*
 * Immutable holder of a timestamp, a details object and three Boolean flags, all copied out of a
 * FeatureSetBuilder when constructed. Each getter carries a ProtoField tag: the timestamp 1, the
 * details 2 and the flags 3, 4 and 5. The getters appear out of tag order in the class, so the tag
 * on each one, not its position, gives its number.
 */
package valsavik.barcode;

public final class FeatureSet {
    public final Long timestampMs;
    public final FeatureDetails details;
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;

    /**
     * Takes each value once from the builder through its static accessors; every field is final
     * afterwards.
     */
    public FeatureSet(FeatureSetBuilder builder, FeatureSetToken token) {
        this.timestampMs = FeatureSetBuilder.timestampOf(builder);
        this.details = FeatureSetBuilder.detailsOf(builder);
        this.firstFlag = FeatureSetBuilder.firstFlagOf(builder);
        this.secondFlag = FeatureSetBuilder.secondFlagOf(builder);
        this.thirdFlag = FeatureSetBuilder.thirdFlagOf(builder);
    }

    @ProtoField(tag = 2)
    public final FeatureDetails getDetails() {
        return this.details;
    }

    @ProtoField(tag = 4)
    public final Boolean getSecondFlag() {
        return this.secondFlag;
    }

    @ProtoField(tag = 5)
    public final Boolean getThirdFlag() {
        return this.thirdFlag;
    }

    @ProtoField(tag = 3)
    public final Boolean getFirstFlag() {
        return this.firstFlag;
    }

    @ProtoField(tag = 1)
    public final Long getTimestamp() {
        return this.timestampMs;
    }
}
