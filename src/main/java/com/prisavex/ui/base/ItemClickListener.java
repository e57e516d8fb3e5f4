/*
 * Callback that receives the position of a tapped item; WaterFallItem calls it on click.
 */
package com.prisavex.ui.base;

public interface ItemClickListener {

    void onClick(int position);
}
