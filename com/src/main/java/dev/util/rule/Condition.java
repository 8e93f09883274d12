package dev.util.rule;

/**
 * A condition of a rule: a {@link BasicCondition} or a {@link ComplexCondition} made of other conditions.
 */
public interface Condition {
}
