package com.valbenia.addon.dint.service.usertemplate;

import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Link;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.LinkDTO;
import com.valbenia.addon.dint.dto.TableDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

/**
 * Builds LinkDTOs either by pairing the fields of two flat tables or by rebuilding stored links.
 */
public class LinkService {

    private LinkService() {
    }

    /**
     * Creates and returns a list of LinkDTOs that connect source table fields to target table
     * fields.
     * The LinkDTOs represent the connections between the flat source and target tables.
     * <p>
     * Each field in the flat source table is linked to a field in the flat target table based on a
     * matching criterion.
     * The links are represented as LinkDTOs with the relevant source and target field keys and port
     * information.
     * </p>
     * 
     * @param table_in The TableDTO representing the source table.
     * @param table_out The TableDTO representing the target table.
     * @return A list of LinkDTOs representing the connections between fields.
     */
    public static List<LinkDTO> createLinks(TableDTO table_in, TableDTO table_out,
            boolean isCaseSensitiveWhenCompareHeader, boolean exportFirstRowContainHeader) {

        BiPredicate<FieldDTO, FieldDTO> createLink;

        // With a header and case-sensitive compare, labels must be equal, and two null labels also
        // match. With a header only, case is ignored and a null source label throws
        // NullPointerException. Without a header every pair matches, so fields pair by position
        // and the case flag has no effect.
        if (exportFirstRowContainHeader && isCaseSensitiveWhenCompareHeader) {
            createLink = (a, b) -> Objects.equals(a.getLabel(), b.getLabel());
        } else if (exportFirstRowContainHeader) {
            createLink = (a, b) -> a.getLabel().equalsIgnoreCase(b.getLabel());
        } else {
            createLink = (a, b) -> true;
        }

        return createLinksByMatcher(table_in, table_out, createLink);
    }

    /**
     * Creates and returns a list of LinkDTOs that connect source table fields to target table
     * fields based on a specified matcher condition.
     * The LinkDTOs represent the connections between the flat source and target tables.
     * <p>
     * The method iterates through the source table fields and associates each field with a target
     * table field
     * that matches the given matcher condition. The resulting links are represented as LinkDTOs
     * containing
     * the relevant source and target field keys and port information.
     * </p>
     * 
     * @param table_in The TableDTO representing the source table.
     * @param table_out The TableDTO representing the target table.
     * @param matcher The matcher condition used to establish links between fields.
     * @return A list of LinkDTOs representing the connections between fields based on the matcher
     *         condition.
     */
    private static List<LinkDTO> createLinksByMatcher(TableDTO table_in, TableDTO table_out,
            BiPredicate<FieldDTO, FieldDTO> matcher) {

        // Only fields with isShowPort take part. Removals below act on these filtered copies,
        // never on the tables' own field lists.
        List<FieldDTO> flatField_in =
                new ArrayList<>(table_in.getFlatTable().getFields()).stream()
                        .filter(FieldDTO::isShowPort).collect(Collectors.toList());

        List<FieldDTO> flatField_out =
                new ArrayList<>(table_out.getFlatTable().getFields()).stream()
                        .filter(FieldDTO::isShowPort).collect(Collectors.toList());

        List<LinkDTO> links = new ArrayList<>();

        // Greedy in source order: the first matching target is linked and removed, so each target
        // is used at most once. With positional matching, 3 source and 2 target fields give 2
        // links, and the third source field stays unlinked.
        for (FieldDTO field_in : flatField_in) {
            Iterator<FieldDTO> iterator = flatField_out.iterator();
            while (iterator.hasNext()) {
                FieldDTO field_out = iterator.next();
                if (matcher.test(field_in, field_out)) {
                    LinkDTO link = createLink(field_in, field_out);
                    links.add(link);

                    iterator.remove();
                    break;
                }
            }
        }

        return links;
    }

    /**
     * Creates a LinkDTO representing a link between two fields.
     * 
     * @param field_in The source field of the link.
     * @param field_out The target field of the link.
     * @return A LinkDTO representing the link between the source and target fields.
     */
    private static LinkDTO createLink(FieldDTO field_in, FieldDTO field_out) {

        // A link runs from the source field's out port to the target field's in port.
        String portIDIn = field_in.getPortOut();
        String portIDOut = field_out.getPortIn();

        return new LinkDTO(field_in.getKey(), portIDIn, field_out.getKey(), portIDOut);
    }

    /**
     * Creates and returns a list of LinkDTOs based on the provided VisualMapping links and existing
     * source and target keys.
     * The LinkDTOs represent the connections between the source and target assets in the visual
     * mapping.
     * <p>
     * The method iterates through the given VisualMapping links, checks if the source and target
     * keys exist,
     * and constructs LinkDTOs with the relevant port information for fields and transforms.
     * The resulting LinkDTOs are added to the list and returned.
     * </p>
     * 
     * @param links The VisualMapping links representing connections between source and target
     *        assets.
     * @param existingSource The set of existing source keys.
     * @param existingTarget The set of existing target keys.
     * @return A list of LinkDTOs representing the connections between source and target assets.
     */
    public static List<LinkDTO> createLinks(List<Link> links, Set<String> existingSource,
            Set<String> existingTarget) {

        List<LinkDTO> linkDTOs = new ArrayList<>();

        // An asset endpoint whose UUID is missing from its set skips the whole link. A transform
        // endpoint (null asset UUID) is kept without any existence check.
        for (Link link : links) {
            String startNode;
            String startPort;

            String startAssetUuid = link.getStartAssetUuid();
            if (startAssetUuid == null) {
                startNode = link.getStartTransformUuid();
                // Transform "t" with output index 0 gives "t_out_port_0".
                startPort = KeyGeneratorService.getOutPortForTransform(startNode,
                        link.getStartTransformOutputIndex());
            } else {
                if (!existingSource.contains(startAssetUuid)) {
                    continue;
                }

                startNode = startAssetUuid;
                startPort = KeyGeneratorService.getOutPortForField(startAssetUuid);
            }

            String endNode;
            String endPort;

            String endAssetUuid = link.getEndAssetUuid();
            if (endAssetUuid == null) {
                endNode = link.getEndTransformUuid();
                endPort = KeyGeneratorService.getInPortForTransfrom(endNode,
                        link.getEndTransformInputIndex());
            } else {
                if (!existingTarget.contains(endAssetUuid)) {
                    continue;
                }

                endNode = endAssetUuid;
                endPort = KeyGeneratorService.getInPortForField(endAssetUuid);
            }

            // Argument order is start node, start port, end node, end port, as in createLink
            // above.
            LinkDTO LinkDTO = new LinkDTO(startNode, startPort, endNode, endPort);

            linkDTOs.add(LinkDTO);

        }

        return linkDTOs;
    }

}
