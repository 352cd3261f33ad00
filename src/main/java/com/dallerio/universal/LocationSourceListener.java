package com.dallerio.universal;

/**
 * Marks a source of location fixes.
 */
interface LocationSourceListener {
}
