package com.dm.dsh.utils;

/**
 * A sticker entry of the text sticker panel; the panel keeps a list of them but reads none.
 */
public class StickerBean {
}
