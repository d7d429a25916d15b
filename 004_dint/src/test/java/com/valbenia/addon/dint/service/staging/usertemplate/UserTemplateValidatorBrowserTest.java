/*
 * Checks the duplicate-name rule of template import against a path record that is stored directly,
 * along with a template named Daily that points at that path. It first opens the path's record
 * form in a browser as admin and reads the type, dataspace and dataset fields. Then it writes two
 * XML attachments to a temporary directory: the template itself, and one path file per case. The
 * validator must report a duplicate name when the path file names the same dataset, and nothing
 * when it names another.
 */
package com.valbenia.addon.dint.service.staging.usertemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.PathLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.service.Profile;
import com.valbenia.staging.domain.StagingAttachment;

/**
 * A path of a dataset, named by a stored user template: its record form shows its type, dataspace and dataset; a
 * template of the same name imported for that path is refused as a duplicate (UserTemplateValidator finds the path
 * by its type, dataspace and dataset), one for another dataset is not.
 */
class UserTemplateValidatorBrowserTest
{
    /**
     * JUnit creates a fresh temporary directory for each test and removes it afterwards; the
     * attachments are written there.
     */
    @TempDir
    File dir;

    /**
     * Writes the XML as a UTF-8 file named name inside the directory; the attachment gets the bare
     * name as its relative path along with the file.
     */
    private StagingAttachment attachment(final String name, final String xml) throws Exception
    {
        final File file = new File(this.dir, name);
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return new StagingAttachment(java.nio.file.Path.of(name), file);
    }

    @Test
    void aPathShowsItsDatasetAndATemplateOfTheSameNameForItIsADuplicate() throws Exception
    {
        final AdaptationHome dataspace = DintHost.dataspace("templatePaths");
        DintHost.table(dataspace, "pathPeople", "/root/Person", "name");
        // The dataspace key in text form goes into both the stored path and the XML paths, so the
        // validator can match them.
        final String key = dataspace.getKey().format();
        // a path as a template's save makes it: the table is read-only to its form (DintFeatureConfig)
        final Adaptation path = DintHost.record(PathLoader.getDintPathTable(), "uuid", "people-path", "pathType", "dataset",
            "dataspace", key, "dataset", "pathPeople");
        // The stored template is linked to the path through fkServicePath, which holds the path
        // record's uuid.
        DintHost.record(UserTemplateLoader.getUserTemplateTable(), "uuid", "daily-1", "name", "Daily", "serviceType", "import",
            "fkServicePath", "people-path");
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), DintHost.repository().createSessionForUser(Profile.forUser("admin")),
            List.of(DintHost.context())))
        {
            // its form shows its type, its dataspace and its dataset among the dataspace's (DatasetEnumeration)
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(path.toPublicReference(), StandardCharsets.UTF_8));
            assertEquals("dataset", ((HtmlInput) form.getElementByName("field_record_pathType")).getValue());
            assertEquals(key, ((HtmlInput) form.getElementByName("field_record_dataspace")).getValue());
            final HtmlSelect dataset = (HtmlSelect) form.getElementByName("field_record_dataset");
            // The dataset list holds an empty first choice plus the one dataset created in this
            // dataspace.
            assertEquals(List.of("", "pathPeople"), dataset.getOptions().stream().map(HtmlOption::getValueAttribute).toList());
            assertEquals("pathPeople", dataset.getSelectedOptions().get(0).getValueAttribute());
        }

        // The imported template has a new uuid but the stored template's name, Daily; its path is
        // given only by the separate path attachment.
        final StagingAttachment template = attachment("user_template.xml", "<DataIntegration><AdditionalConfiguration><UserTemplate>"
            + "<uuid>daily-2</uuid><name>Daily</name><serviceType>import</serviceType></UserTemplate></AdditionalConfiguration></DataIntegration>");
        // The %s is filled with a dataset name for each case; the path type and dataspace are the
        // same as in the stored path.
        final String paths = "<DataIntegration><Path><Path><pathType>dataset</pathType><dataspace>" + key + "</dataspace><dataset>%s</dataset>"
            + "</Path></Path></DataIntegration>";
        // Messages are compared by their text formatted in Locale.US; here type, dataspace and
        // dataset all match the stored path, so the name Daily is reported as a duplicate.
        assertEquals(DintErrorMessages.get_Dint_Service_Staging_Usertemplate_Import_DuplicateName("Daily").formatMessage(Locale.US),
            UserTemplateValidator.getUserTemplateErrorMessage(template, attachment("service_path.xml", String.format(paths, "pathPeople")))
                .get().formatMessage(Locale.US));
        // Only the dataset differs, so no stored path matches, no template of that name applies,
        // and the result is empty.
        assertEquals(Optional.empty(),
            UserTemplateValidator.getUserTemplateErrorMessage(template, attachment("other_path.xml", String.format(paths, "pathOthers"))));
    }
}
