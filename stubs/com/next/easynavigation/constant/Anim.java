// Stand-in for the EasyNavigation library (com.next.easynavigation): the animation of a selected tab icon.
package com.next.easynavigation.constant;

/**
 * Animation played on the icon of the tab that becomes selected.
 */
public enum Anim {
    /** The icon grows from 80% to its full size. */
    ZoomIn
}
