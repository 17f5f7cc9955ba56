/*
 * Loads a gzip-compressed JSON resource once and builds three per-version views of it: the
 * replacement string lists, a Huffman decoding tree and a character-to-code map for encoding. Each
 * top-level key names one version after its first hyphen. On its first call, each getter walks
 * every key and caches a map for all versions, then answers from that map, returning null for a
 * version the resource lacks. Callers reach the shared object through getInstance.
 */
package com.telranix.codec;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import com.the41.json.JsonException;

import json.JsonArray;
import json.JsonObject;
import json.JsonReader;

class CompressionTables {

    /**
     * Created on the first getInstance call; it stays null if the constructor throws, so the next
     * call tries again.
     */
    private static CompressionTables instance;
    /**
     * Each version must list exactly this many replacements, matching the control characters 1 to
     * 31 that stand in for them in compressed text.
     */
    private static final int REPLACEMENT_COUNT = 31;
    private JsonObject json;
    private Map<Integer, String[]> replacements;
    private Map<Integer, HuffmanNode> huffmanTrees;
    private Map<Integer, Map<Character, HuffmanCode>> huffmanTables;

    /**
     * Both streams close when the block ends; a missing resource, bad gzip data or unparsable JSON
     * all come out as CodecException.
     */
    private CompressionTables() throws CodecException {
        try (InputStream compressed = CompressionTables.class.getResourceAsStream("co.di");
                InputStream uncompressed = new GZIPInputStream(compressed)) {
            json = new JsonObject(new JsonReader(uncompressed));
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }

    static CompressionTables getInstance() throws CodecException {
        if (instance == null) {
            instance = new CompressionTables();
        }
        return instance;
    }

    /**
     * Builds into a local map and publishes it only after every version has parsed, so a failure
     * leaves the cache null and a later call retries.
     */
    String[] getReplacements(int version) throws CodecException {
        try {
            if (replacements == null) {
                Map<Integer, String[]> loaded = new HashMap<Integer, String[]>();
                for (String key : (Set<String>) json.values.keySet()) {
                    // A key such as "table-3" yields version 3; a key without a hyphen or with a
                    // non-numeric part fails the whole load, and a repeated version keeps the last
                    // key read.
                    Integer ver = Integer.parseInt(key.split("-")[1]);
                    JsonObject table = json.getObject(key);
                    JsonArray reps = table.getArray("replacements");
                    String[] repl = new String[reps.values.size()];
                    if (repl.length != REPLACEMENT_COUNT) {
                        throw new CodecException("Invalid number of replacements: " + repl.length);
                    }
                    for (int i = 0; i < repl.length; i++) {
                        Object value = reps.get(i);
                        if (value instanceof String) {
                            repl[i] = (String) value;
                        } else {
                            throw new JsonException("JSONArray[" + i + "] not a string.");
                        }
                    }
                    loaded.put(ver, repl);
                }
                replacements = loaded;
            }
            return replacements.get(version);
        } catch (CodecException e) {
            throw e;
        } catch (Exception e) {
            throw new CodecException(e);
        }
    }

    HuffmanNode getHuffmanTree(int version) throws CodecException {
        try {
            if (huffmanTrees == null) {
                huffmanTrees = new HashMap<Integer, HuffmanNode>();
                for (String key : (Set<String>) json.values.keySet()) {
                    Integer ver = Integer.parseInt(key.split("-")[1]);
                    JsonObject table = json.getObject(key);
                    JsonObject hufftable = table.getObject("huffman");
                    HuffmanNode rootNode = new HuffmanNode();
                    // Each entry maps a decimal character code to [length, bits]; for "65": [3, 5]
                    // the bits 101 lead one, zero, one from the root, and the last node gets 'A'.
                    for (String c : (Set<String>) hufftable.values.keySet()) {
                        JsonArray entry = hufftable.getArray(c);
                        int length = entry.getInt(0);
                        int bits = entry.getInt(1);
                        int charvalue = Integer.parseInt(c);
                        HuffmanNode currentNode = rootNode;
                        // Walks from the code's most significant bit, creating missing nodes, and
                        // sets a value only on the final step, so a length of 0 assigns nothing.
                        for (int i = length - 1; i >= 0; i--) {
                            if (((bits >> i) & 1) == 0) {
                                if (currentNode.zero == null) {
                                    currentNode.zero = new HuffmanNode();
                                }
                                currentNode = currentNode.zero;
                            } else {
                                if (currentNode.one == null) {
                                    currentNode.one = new HuffmanNode();
                                }
                                currentNode = currentNode.one;
                            }
                            if (i == 0) {
                                currentNode.value = (char) charvalue;
                            }
                        }
                    }
                    huffmanTrees.put(ver, rootNode);
                }
            }
            return huffmanTrees.get(version);
        } catch (Exception e) {
            // The map was filled in place, so it is dropped on failure rather than left partly
            // built for later calls.
            huffmanTrees = null;
            throw new CodecException(e);
        }
    }

    /**
     * Same entries as the tree, read the other way round: character to code, as the compressor
     * needs.
     */
    Map<Character, HuffmanCode> getHuffmanTable(int version) throws CodecException {
        try {
            if (huffmanTables == null) {
                huffmanTables = new HashMap<Integer, Map<Character, HuffmanCode>>();
                for (String key : (Set<String>) json.values.keySet()) {
                    Integer ver = Integer.parseInt(key.split("-")[1]);
                    JsonObject table = json.getObject(key);
                    JsonObject hufftable = table.getObject("huffman");
                    Map<Character, HuffmanCode> encMap = new HashMap<Character, HuffmanCode>(128);
                    for (String value : (Set<String>) hufftable.values.keySet()) {
                        JsonArray entry = hufftable.getArray(value);
                        HuffmanCode code = new HuffmanCode(entry.getInt(0), entry.getInt(1));
                        encMap.put((char) Integer.parseInt(value), code);
                    }
                    huffmanTables.put(ver, encMap);
                }
            }
            return huffmanTables.get(version);
        } catch (Exception e) {
            huffmanTables = null;
            throw new CodecException(e);
        }
    }
}
