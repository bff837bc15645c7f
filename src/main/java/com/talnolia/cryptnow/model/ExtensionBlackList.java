/*
 * Decides whether a file extension belongs to a fixed set of extensions by comparing it, ignoring
 * case, against one static array that no code here modifies.
 */
package com.talnolia.cryptnow.model;

/**
 * This class contains a static extension-array
 * Looks up if an extension matches one of the values
 *
 *
 */
public class ExtensionBlackList {
    /**
     * Entries are bare extensions without a leading dot, so an argument such as ".exe" matches
     * nothing.
     */
    private static String[] extArray = new String[] {
            "ade", "adp", "app",
            "asp", "bas", "bat",
            "bz", "bz2", "cer",
            "chm", "class", "cmd",
            "com", "command", "cpl",
            "crt", "csh", "exe",
            "fxp", "gz", "hex",
            "hlp", "hqx", "hta",
            "inf", "ini", "ins",
            "isp", "its", "jar",
            "job", "js", "jse",
            "ksh", "lnk", "lzh",
            "mad", "maf", "mag",
            "mam", "maq", "mar",
            "mas", "mat", "mau",
            "mav", "maw", "mda",
            "mde", "mdt", "mdw",
            "mdz", "msc", "msi",
            "msp", "mst", "ocx",
            "ops", "pcd", "pkg",
            "pif", "prf", "prg",
            "pst", "rar", "reg",
            "scf", "scr", "sct",
            "sea", "shb", "shs",
            "sit", "tar", "tgz",
            "tmp", "url", "vb",
            "vbe", "vbs", "vsmacros",
            "vss", "vst", "vsw",
            "webloc", "ws", "wsc",
            "wsf", "wsh", "zip",
            "zlo", "zoo",
    };

    /**
     * Scans the array in order and returns on the first match, so "EXE" matches "exe" and returns
     * true. Because equalsIgnoreCase is called on the argument, a null extension throws
     * NullPointerException on the first comparison.
     */
    public static boolean isExtensionInBlacklist(String extension) {
        for (String ext : extArray) {
            if (extension.equalsIgnoreCase(ext)) return true;
        }
        return false;
    }
}
