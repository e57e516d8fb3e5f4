/*
 * Holds the two stream paths parsed from one radio feed entry.
 */
package com.prisavex;

class RadioItem
{
  public String path1;
  public String path2;
  final RadioView owner;

	RadioItem(RadioView radioView) {
		this.owner = radioView;
	}
}
