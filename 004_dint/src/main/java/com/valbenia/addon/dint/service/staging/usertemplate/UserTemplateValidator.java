/*
 * Checks staged XML attachments before a user-template import and returns an optional UserMessage
 * describing the first problem found, or empty when the attachment passes.
 * getCustomTransformErrorMessage collects transformation function names from
 * VisualMapping/Transform entries and checks each against the TransformationRegistry.
 * getUserTemplateErrorMessage reads the template's fields from one attachment and Path fields from
 * another, finds the matching Path record uuids, then queries the user template table for a record
 * with the same fields whose fkServicePath is one of those uuids. Every private reader parses its
 * attachment again through getNodeByAttachment, and each wraps any failure in a
 * DataIntegrationException after logging it.
 */
package com.valbenia.addon.dint.service.staging.usertemplate;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.PathLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.QueryUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.transformation.TransformationRegistry;
import com.valbenia.staging.domain.StagingAttachment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UserTemplateValidator {

    /**
     * Private so the class is used only through its static methods.
     */
    private UserTemplateValidator()
    {

    }

    /**
     * Returns the "custom transform does not exist" message as soon as one collected name is
     * missing from the registry, without checking the rest; returns empty when the attachment has
     * no custom transformation names or when every name is registered.
     */
    public static Optional<UserMessage> getCustomTransformErrorMessage(final StagingAttachment pStagingAttachment) throws DataIntegrationException
    {
        // Parsing failures surface here as DataIntegrationException rather than as an error
        // message.
        final List<String> lsstCustomTransformationFunctionNames = getTransformationFunctionNames(pStagingAttachment);
        if (lsstCustomTransformationFunctionNames == null || lsstCustomTransformationFunctionNames.isEmpty())
        {
            return Optional.empty();
        }
        else
        {
            final TransformationRegistry tranformRegistry = TransformationRegistry.getInstance();
            for (final String lvCustomTransformationFunctionName : lsstCustomTransformationFunctionNames)
            {
                // A null lookup result is what marks a name as unregistered. For example, with
                // names CustomA and CustomB where only CustomA is registered, the loop returns the
                // error on CustomB.
                if (tranformRegistry.get(lvCustomTransformationFunctionName) == null)
                {
                    return Optional
                            .of(DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_CustomTransform_IsNotExit());
                }
            }

            return Optional.empty();
        }

    }

    /**
     * Reads the user template first and the service path second, so an unreadable template gives
     * the "cannot read file" message before the path attachment is touched. An empty result means
     * either no matching Path record exists or no duplicate was found.
     */
    public static Optional<UserMessage> getUserTemplateErrorMessage(final StagingAttachment userTemplateAttachment,
            final StagingAttachment servicePathAttachment) throws DataIntegrationException
    {
        final UserTemplate userTemplate = getUserTemplate(userTemplateAttachment);
        // getUserTemplate returns null only when the attachment has no
        // DataIntegration/AdditionalConfiguration/UserTemplate node; parse errors are thrown
        // instead.
        if(userTemplate == null)
        {
            return Optional.of(DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_CanNotReadFile());
        }
        final List<String> existedServicePaths = findExistedServicePathByAttachment(servicePathAttachment);

        // With no Path record matching the attachment, no stored template can point at it, so the
        // duplicate check is skipped.
        if (existedServicePaths == null || existedServicePaths.isEmpty())
        {
            return Optional.empty();
        }
        else
        {
            //Valid Duplicate Name
            final List<String> queries = new ArrayList<String>();
            // The same variable is reused for every predicate; only the list order matters, and
            // each present field adds one condition.
            String namePredicate = "";

            if (userTemplate.getName() != null)
            {

                namePredicate = QueryUtil.getPredicate(
                        DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Name,
                        QueryUtil.convertObjectToList(userTemplate.getName()));
                queries.add(namePredicate);
            }
            // The null check uses getApplicationTypeInterface while the predicate value comes from
            // getApplicationType.
            if (userTemplate.getApplicationTypeInterface() != null)
            {

                namePredicate = QueryUtil.getPredicate(
                        DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._ApplicationType,
                        QueryUtil.convertObjectToList(userTemplate.getApplicationType()));
                queries.add(namePredicate);

            }
            if (userTemplate.getServiceTypeEnum() != null)
            {

                namePredicate = QueryUtil.getPredicate(
                        DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._ServiceType,
                        QueryUtil.convertObjectToList(userTemplate.getServiceType()));
                queries.add(namePredicate);

            }

            // The uuid condition comes from getPredicateNegative instead of getPredicate, unlike
            // the other three fields.
            if (userTemplate.getUuid() != null)
            {
                namePredicate = QueryUtil.getPredicateNegative(
                        DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Uuid,
                        QueryUtil.convertObjectToList(userTemplate.getUuid()));
                queries.add(namePredicate);
            }

            // All collected conditions are joined with AND, so a stored record must satisfy every
            // present field at once to be returned.
            final String queryUserTemplateDuplicateName = QueryUtil.concatExpressionWithAnd(queries);
            // The query alone does not decide the result; the match must also point at one of the
            // Path uuids found from the service path attachment.
            final boolean hasDuplicatedUserTemplate = hasDuplicatedUserTemplate(queryUserTemplateDuplicateName,
                    existedServicePaths);
            if (hasDuplicatedUserTemplate)
            {
                return Optional.of(DintErrorMessages
                        .get_Dint_Service_Staging_Usertemplate_Import_DuplicateName(userTemplate.getName()));
            }
            else
            {
                return Optional.empty();
            }

        }

    }

    /**
     * Runs the query against the user template table and returns true at the first record whose
     * fkServicePath value is in existedServicePaths. For example, if the Path lookup gave uuids A
     * and B and a returned record has fkServicePath B, the result is true; if all returned records
     * point at C, it is false.
     */
    private static boolean hasDuplicatedUserTemplate(final String queryUserTemplateDuplicateName,
            final List<String> existedServicePaths)
    {
        final Request userTemplateRequest = QueryUtil
                .getTableRequest(UserTemplateLoader.getUserTemplateTable(), queryUserTemplateDuplicateName);
        // try-with-resources closes the RequestResult even when the loop returns early.
        try (final RequestResult requestResult = userTemplateRequest.execute())
        {
            Adaptation record;
            String servicePath;
            // nextAdaptation returns null once the result is exhausted, which ends the loop.
            while ((record = requestResult.nextAdaptation()) != null)
            {
                servicePath = record
                        .getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._FkServicePath);
                if (existedServicePaths.contains(servicePath))
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Builds an AND query from whichever of path type, path, data model, dataspace and dataset are
     * set in the attachment's Path element, and returns the uuid of every matching record in the
     * Path table, in result order. An empty list means no stored Path matches.
     */
    public static List<String> findExistedServicePathByAttachment(final StagingAttachment pStagingAttachment)
            throws DataIntegrationException
    {
        final Path path = getServicePath(pStagingAttachment);
        if (path == null)
        {
            // Returns an empty list when getServicePath gives null.
            return Collections.emptyList();
        }

        final List<String> queries = new ArrayList<String>();
        String pathTypePredicate = "";
        // Each field adds a condition only when it is non-null, so a Path element with only path
        // and dataset filters on those two columns alone.
        if (path.getPathTypeEnum() != null)
        {

            pathTypePredicate = QueryUtil.getPredicate(
                    DintConfigurationPaths._DataIntegration_Path_Path._PathType,
                    QueryUtil.convertObjectToList(path.getPathType()));
            queries.add(pathTypePredicate);
        }
        String pathPredicate = "";
        if (path.getPath() != null)
        {

            pathPredicate = QueryUtil.getPredicate(DintConfigurationPaths._DataIntegration_Path_Path._Path,
                    QueryUtil.convertObjectToList(path.getPath()));
            queries.add(pathPredicate);
        }
        String datamodelPredicate = "";
        if (path.getDataModel() != null)
        {

            datamodelPredicate = QueryUtil.getPredicate(DintConfigurationPaths._DataIntegration_Path_Path._DataModel,
                    QueryUtil.convertObjectToList(path.getDataModel()));
            queries.add(datamodelPredicate);
        }
        String dataspacePredicate = "";
        if (path.getDataspace() != null)
        {

            dataspacePredicate = QueryUtil.getPredicate(DintConfigurationPaths._DataIntegration_Path_Path._Dataspace,
                    QueryUtil.convertObjectToList(path.getDataspace()));
            queries.add(dataspacePredicate);
        }
        String dataSetPredicate = "";
        if (path.getDataset() != null)
        {

            dataSetPredicate = QueryUtil.getPredicate(DintConfigurationPaths._DataIntegration_Path_Path._Dataset,
                    QueryUtil.convertObjectToList(path.getDataset()));
            queries.add(dataSetPredicate);
        }
        // The uuid read from the attachment is not part of this query; matching is on the
        // descriptive fields only.
        final String queryServiceExist = QueryUtil.concatExpressionWithAnd(queries);

        final Request servicePathRequest = QueryUtil.getTableRequest(PathLoader.getDintPathTable(),
                queryServiceExist);
        final List<String> serviceUuids = new ArrayList<String>();
        // The result is closed by try-with-resources after all uuids are copied out.
        try (final RequestResult requestResult = servicePathRequest.execute())
        {
            Adaptation record;

            while ((record = requestResult.nextAdaptation()) != null)
            {
                serviceUuids.add(record.getString(DintConfigurationPaths._DataIntegration_Path_Path._Uuid));
            }
        }
        return serviceUuids;

    }

    /**
     * Builds a UserTemplate from the first DataIntegration/AdditionalConfiguration/UserTemplate
     * element; fields whose child element is absent stay unset. If that first node is not an
     * element, an empty UserTemplate is returned.
     */
    private static UserTemplate getUserTemplate(final StagingAttachment attachment)
            throws DataIntegrationException
    {
        try
        {
            final String rootUserTemplateKey = "DataIntegration/AdditionalConfiguration/UserTemplate";
            final String uuidKey = "uuid";
            final String nameKey = "name";
            final String applicationTypeKey = "applicationType";
            final String serviceTypeKey = "serviceType";
            final String fkServicePathKey = "fkServicePath";

            final NodeList nodeList = getNodeByAttachment(attachment, rootUserTemplateKey);
            if (!nodeListExist(nodeList))
            {
                return null;
            }
            final UserTemplate userTemplate = new UserTemplate();
            // Only the first matching node is used; further UserTemplate elements are ignored.
            final Node node = nodeList.item(0);

            final short nodeType = node.getNodeType();

            if (nodeType == Node.ELEMENT_NODE)
            {
                final Element eElement = (Element) node;

                // getElementsByTagName searches all descendants, not only direct children, and
                // item(0) takes the first in document order.
                NodeList nodeListTemplate = eElement.getElementsByTagName(uuidKey);
                if (nodeListExist(nodeListTemplate))
                {
                    userTemplate.setUuid(nodeListTemplate.item(0).getTextContent());

                }

                nodeListTemplate = eElement.getElementsByTagName(nameKey);
                if (nodeListExist(nodeListTemplate))
                {
                    userTemplate.setName(nodeListTemplate.item(0).getTextContent());

                }

                nodeListTemplate = eElement.getElementsByTagName(applicationTypeKey);
                if (nodeListExist(nodeListTemplate))
                {
                    // The text is converted through ApplicationType.getBuiltinApplicationType
                    // before it is stored.
                    userTemplate.setApplicationType(
                            ApplicationType.getBuiltinApplicationType(nodeListTemplate.item(0).getTextContent()));

                }

                nodeListTemplate = eElement.getElementsByTagName(serviceTypeKey);
                if (nodeListExist(nodeListTemplate))
                {
                    userTemplate.setServiceType(nodeListTemplate.item(0).getTextContent());

                }

                nodeListTemplate = eElement.getElementsByTagName(fkServicePathKey);
                if (nodeListExist(nodeListTemplate))
                {
                    // The fkServicePath text is resolved through PathLoader.load, so a failure
                    // there is also reported as an unreadable file.
                    userTemplate.setServicePath(PathLoader.load(nodeListTemplate.item(0).getTextContent()));

                }

            }
            return userTemplate;
        }
        catch (final Exception ex)
        {
            DintLogger.getLoggingCategory()
                    .error(DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_CanNotReadFile(), ex);
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_CanNotReadFile(), ex);
        }

    }

    /**
     * Returns the text of the first transformationFunction element under each
     * DataIntegration/VisualMapping/Transform element, keeping only values that contain "Custom".
     * Returns an empty list when no Transform node exists.
     */
    private static List<String> getTransformationFunctionNames(final StagingAttachment attachment)
            throws DataIntegrationException
    {
        try
        {
            final String rootTransformKey = "DataIntegration/VisualMapping/Transform";
            final String transformationFunctionKey = "transformationFunction";
            final String prefixCustomTransfer = "Custom";

            final NodeList nodeList = getNodeByAttachment(attachment, rootTransformKey);

            if (!nodeListExist(nodeList))
            {
                return Collections.emptyList();
            }

            final List<String> transformatinFunctionNames = new ArrayList<String>();
            // Every Transform node is visited, unlike the user template and path readers, which
            // use only the first.
            for (int itr = 0; itr < nodeList.getLength(); itr++)
            {
                final Node node = nodeList.item(itr);

                final short nodeType = node.getNodeType();

                if (nodeType == Node.ELEMENT_NODE)
                {
                    final Element eElement = (Element) node;

                    final NodeList nodeListTemplate = eElement.getElementsByTagName(transformationFunctionKey);
                    if (nodeListExist(nodeListTemplate))
                    {
                        final String transformation = nodeListTemplate.item(0).getTextContent();
                        // contains matches "Custom" anywhere in the value and is case-sensitive,
                        // so "MyCustomFn" is kept while "customFn" is dropped.
                        if (transformation.contains(prefixCustomTransfer))
                        {

                            transformatinFunctionNames.add(transformation);
                        }
                    }

                }
            }
            return transformatinFunctionNames;
        }
        catch (final Exception ex)
        {
            DintLogger.getLoggingCategory().error(
                    DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_CustomTransform_CanNotReadFile(),
                    ex);
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_CustomTransform_CanNotReadFile(),
                    ex);
        }

    }

    /**
     * Builds a Path from the first DataIntegration/Path/Path element, copying path type, path,
     * dataspace, dataset, data model and uuid when each child element is present.
     */
    private static Path getServicePath(final StagingAttachment attachment) throws DataIntegrationException
    {
        try
        {
            final String rootPathKey = "DataIntegration/Path/Path";
            final String uuidKey = "uuid";
            final String pathTypeKey = "pathType";
            final String pathKey = "path";
            final String dataspaceKey = "dataspace";
            final String datasetKey = "dataset";
            final String dataModelKey = "dataModel";

            final Path path = new Path();

            // The XPath steps follow the document from its root element, so a Path element nested
            // inside a Path element under DataIntegration is required.
            final NodeList nodeList = getNodeByAttachment(attachment, rootPathKey);

            // item(0) returns null on an empty list; the next line's exception is then caught and
            // reported as an unreadable service path file.
            final Node node = nodeList.item(0);

            final short nodeType = node.getNodeType();

            if (nodeType == Node.ELEMENT_NODE)
            {
                final Element eElement = (Element) node;

                NodeList nodeListTemplate = eElement.getElementsByTagName(pathTypeKey);
                if (nodeListExist(nodeListTemplate))
                {
                    path.setPathType(nodeListTemplate.item(0).getTextContent());

                }

                // Tag names match exactly and case-sensitively, so "path" matches neither the
                // outer "Path" element nor "pathType".
                nodeListTemplate = eElement.getElementsByTagName(pathKey);
                if (nodeListExist(nodeListTemplate))
                {
                    path.setPath(nodeListTemplate.item(0).getTextContent());

                }

                nodeListTemplate = eElement.getElementsByTagName(dataspaceKey);
                if (nodeListExist(nodeListTemplate))
                {
                    path.setDataspace(nodeListTemplate.item(0).getTextContent());

                }

                nodeListTemplate = eElement.getElementsByTagName(datasetKey);
                if (nodeListExist(nodeListTemplate))
                {
                    path.setDataset(nodeListTemplate.item(0).getTextContent());

                }

                nodeListTemplate = eElement.getElementsByTagName(dataModelKey);
                if (nodeListExist(nodeListTemplate))
                {
                    path.setDataModel(nodeListTemplate.item(0).getTextContent());

                }

                nodeListTemplate = eElement.getElementsByTagName(uuidKey);
                if (nodeListExist(nodeListTemplate))
                {
                    path.setUuid(nodeListTemplate.item(0).getTextContent());

                }

            }
            return path;
        }
        catch (final Exception ex)
        {
            DintLogger.getLoggingCategory()
                    .error(DintErrorMessages
                            .get_Dint_Service_Staging_Usertemplate_Import_ServicePath_CanNotReadFile(), ex);
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_ServicePath_CanNotReadFile(),
                    ex);
        }

    }

    /**
     * True only when the list is non-null and holds at least one node.
     */
    private static boolean nodeListExist(final NodeList nodeList)
    {
        return nodeList != null && nodeList.getLength() > 0 ? true : false;
    }

    /**
     * Parses the attachment's input stream into a new DOM on each call and evaluates rootPathKey
     * as an XPath expression against the whole document, returning all matching nodes.
     */
    private static NodeList getNodeByAttachment(final StagingAttachment attachment, final String rootPathKey)
            throws ParserConfigurationException, SAXException, IOException, XPathExpressionException
    {

        final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        // External general and parameter entities are turned off before the builder is created, so
        // entity references to outside resources are not expanded while parsing.
        builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        final DocumentBuilder builder = builderFactory.newDocumentBuilder();
        // The attachment's stream is read here on each call.
        final Document xmlDocument = builder.parse(attachment.getInputStream());

        final XPath xPath = XPathFactory.newInstance().newXPath();
        // The expression is compiled for each call and evaluated against the document node, and
        // the NODESET result type makes the return value a NodeList.
        final NodeList nodeList = (NodeList) xPath.compile(rootPathKey)
                .evaluate(xmlDocument, XPathConstants.NODESET);

        return nodeList;
    }

}
