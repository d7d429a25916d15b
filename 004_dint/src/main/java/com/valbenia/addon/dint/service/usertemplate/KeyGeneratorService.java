package com.valbenia.addon.dint.service.usertemplate;

import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;

import java.util.List;
import java.util.UUID;

/**
 * Keys are random UUID strings. Port IDs are built from a key with fixed suffixes, so code that
 * rebuilds a port ID must use these methods to match.
 */
public final class KeyGeneratorService {

    private KeyGeneratorService() {
    }

    public static String getKey() {
        return UUID.randomUUID().toString();
    }

    /**
     * Replaces the table key and, recursively, every field key and port, so keys and ports taken
     * from this tree earlier no longer match.
     */
    public static void generateKeyForTable(TableDTO toTable) {
        toTable.setKey(KeyGeneratorService.getKey());

        generateKeyForFields(toTable.getFields());
    }

    /**
     * Generates unique keys for fields in the given field tree listing,
     * and recursively generates keys for child fields.
     * 
     * @param fieldDTOs the list of FieldDTOs.
     */
    private static void generateKeyForFields(List<FieldDTO> fieldDTOs) {

        for (FieldDTO fieldDTO : fieldDTOs) {
            String key = KeyGeneratorService.getKey();

            fieldDTO.setKey(key);

            // Ports follow the new key: key "k" gives "k_in_field" and "k_out_field".
            fieldDTO.setPortIn(KeyGeneratorService.getInPortForField(key));
            fieldDTO.setPortOut(KeyGeneratorService.getOutPortForField(key));

            // Recursion depth equals the nesting depth of the fields.
            if (fieldDTO.hasChild()) {
                generateKeyForFields(fieldDTO.getChildFields());
            }
        }
    }

    /**
     * Returns the input port ID for the specified field ID.
     *
     * @param assetUid the field ID.
     * 
     * @return the input port ID.
     */
    public static String getInPortForField(String assetUid) {
        return assetUid + "_in_field";
    }

    /**
     * Returns the output port ID for the specified field ID.
     *
     * @param assetUid the field ID.
     * 
     * @return the output port ID.
     */
    public static String getOutPortForField(String assetUid) {
        return assetUid + "_out_field";
    }

    /**
     * Returns the input port ID for the specified transform and port index.
     *
     * @param transformUuid the transform ID.
     * @param inPortIndex the port index.
     * 
     * @return the input port ID.
     */
    public static String getInPortForTransfrom(String transformUuid, int inPortIndex) {
        // Transform "t" with index 2 gives "t_in_port_2".
        return transformUuid + "_in_port_" + inPortIndex;
    }

    /**
     * Returns the output port ID for the specified transform and port index.
     *
     * @param transformUuid the transform ID.
     * @param outPortIndex the port index.
     * 
     * @return the output port ID.
     */
    public static String getOutPortForTransform(String transformUuid, int outPortIndex) {
        return transformUuid + "_out_port_" + outPortIndex;
    }
}
