/*
 * Declares a lookup from a section name to that section's start position.
 */
package com.wz.edu.parent.ui.activity.school.contacts;

public interface Indexer {
	int getStartPositionOfSection(String section);
}
