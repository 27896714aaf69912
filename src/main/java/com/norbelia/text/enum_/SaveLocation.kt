/*
 * Names the three destinations an item can be saved to.
 */
package com.norbelia.text.enum_

/**
 * 保存位置
 */
enum class SaveLocation {
    NoteBook,
    QuickNote,
    Todo
}
