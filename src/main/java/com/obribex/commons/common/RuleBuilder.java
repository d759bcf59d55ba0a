/*
 * Maps adapter positions to view types through inclusive position ranges, and view types to layout
 * resources. Rules are kept in the order buildRule adds them, and both lookups take the first
 * match. For overlapping ranges or repeated types, the earlier rule therefore wins.
 */
package com.obribex.commons.common;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RuleBuilder {

    private class Rule {
        int mType;
        @LayoutRes
        int mLayoutRes;
        int mStart = 0;
        int mEnd = Integer.MAX_VALUE;

        public Rule(int type, int layoutRes, int start) {
            this.mType = type;
            this.mLayoutRes = layoutRes;
            this.mStart = start;
        }

        public Rule(int type, int layoutRes, int startIndex, int endIndex) {
            this.mType = type;
            this.mLayoutRes = layoutRes;
            this.mStart = startIndex;
            this.mEnd = endIndex;
        }
    }

    private List<Rule> mRules = new ArrayList<Rule>();


    public RuleBuilder buildRule(int type, @LayoutRes int layoutRes, int start) {
        // Leaves the range open upward: the rule covers start and every position after it.
        return buildRule(type, layoutRes, start, Integer.MAX_VALUE);
    }


    //[0,9] (item index)
    public RuleBuilder buildRule(int type, @LayoutRes int layoutRes, int start, int end) {
        Rule rule = new Rule(type, layoutRes, start, end);
        mRules.add(rule);
        return this;
    }

    public int getType(int position) {
        Rule rule = getRuleWithPosition(position);
        // A position no rule covers gets type 0. Example: after buildRule(1, a, 0, 0) and
        // buildRule(2, b, 1), position 0 gives 1, position 5 gives 2 and position -1 gives 0.
        return rule == null ? 0 : rule.mType;
    }

    @Nullable
    private Rule getRuleWithPosition(int position) {
        Rule rule = null;
        for (Rule candidate : mRules) {
            int start = candidate.mStart;
            int end = candidate.mEnd;
            if (position >= start && position <= end) {
                rule = candidate;
                break;
            }
        }
        return rule;
    }

    @Nullable
    private Rule getRuleWithType(int type) {
        Rule targetRule = null;
        for (Rule candidate : mRules) {
            if (candidate.mType == type) {
                targetRule = candidate;
                break;
            }
        }
        return targetRule;
    }

    @LayoutRes
    public int getLayoutRes(int adapterType) {
        Rule rule = getRuleWithType(adapterType);
        // An unknown type gives -1 rather than a layout.
        return rule == null ? -1 : rule.mLayoutRes;
    }


}
