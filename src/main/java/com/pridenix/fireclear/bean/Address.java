/*
 * Models a three-level region tree read through getters only: each Address holds a list of
 * ChildrenEntity nodes, each of those holds a list of ChildrenEndEntity leaves, and every level
 * pairs a display label with an int value.
 */
package com.pridenix.fireclear.bean;

import java.util.List;

/**
 * 省、市、区
 */
public class Address {
    private String label;
    private int value;
    private List<ChildrenEntity> children;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public static class ChildrenEntity {
        private String label;
        private int value;
        private List<ChildrenEndEntity> children;

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public List<ChildrenEndEntity> getChildren() {
            return children;
        }

        /**
         * The leaf level has no children list, so the tree never goes deeper than three levels.
         */
        public static class ChildrenEndEntity {
            private String label;
            private int value;

            public String getLabel() {
                return label;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
