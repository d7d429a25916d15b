/*
 * Tests the host's reading of a data model against the tests' own model, one rule per test,
 * writing records only through procedures as the jobs do. Each test gets a new HostRepository and
 * finds or creates the "reader" dataset in its reference dataspace. run executes a procedure in a
 * system session on that dataset's home, and create fills a new record's context from alternating
 * path and value arguments. The nested trigger, bean, extensions, service and module classes are
 * the ones the tests expect the model and its module to bind. The trigger records every hook it
 * sees in the static HOOKS list.
 */
package com.valbenia.addon.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonPermissionUtils;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostTable;
import com.valbenia.module.ModuleRegistration;
import com.valbenia.module.ModulesRegister;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.AccessRule;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * The host's reader of data models, on the tests' own model (WEB-INF/ebx/schema/reader.xsd): one
 * test per rule, through the host operations that the jobs use.
 */
class HostReaderTest
{
    /**
     * One name is used for the model's location, the service key and every name the module
     * reports, so the service key formats as host-reader-test@Reader.
     */
    private static final String MODULE = "host-reader-test";

    /**
     * A module location: the schema is resolved inside the module named MODULE, not from a file
     * path.
     */
    private static final SchemaLocation MODEL = SchemaLocation.parse("module:" + MODULE + ":/WEB-INF/ebx/schema/reader.xsd");

    /**
     * Absolute table paths in the dataset. CUSTOMER is also the prefix Extensions adds ./code to,
     * to reach the customer's code field.
     */
    private static final Path CUSTOMER = Path.parse("/root/data/Customer");

    private static final Path ORDER = Path.parse("/root/data/Order");

    /** What the trigger saw, in order. */
    static final List<String> HOOKS = new ArrayList<>();

    /**
     * A new repository for every test, so auto-increment keys start again at 1 and no record
     * carries over from another test.
     */
    private HostRepository repository;

    private Adaptation dataset;

    /**
     * HOOKS is static, so it is cleared before anything else; otherwise hooks from an earlier test
     * would appear in the order that triggerRunsAroundCreateModifyAndDeleteUnlessSetOff checks.
     */
    @BeforeEach
    void createDataset() throws OperationException
    {
        HOOKS.clear();
        this.repository = new HostRepository();
        this.dataset = datasetIn(this.repository);
    }

    /** The dataset of the model in the reference dataspace, created when it is not there. */
    static Adaptation datasetIn(final HostRepository repository) throws OperationException
    {
        // Shared by the tests and by ReaderModule.handleRepositoryStart, so a module start on a
        // repository that already holds the dataset reuses it instead of creating a second one.
        final AdaptationHome home = repository.getReferenceBranch();
        final AdaptationReference name = AdaptationReference.forPersistentName("reader");
        // The lookup before creating makes the call repeatable: only the first call on a
        // repository creates the dataset.
        if (home.findAdaptationOrNull(name) == null)
        {
            // The root dataset is created from MODEL in a system session with the administrator
            // profile, inside one procedure.
            HostProcedureContext.execute(repository.createSessionForSystem(), home, pc -> pc.doCreateRoot(MODEL, name, Profile.ADMINISTRATOR));
        }
        // The dataset is looked up again after the procedure rather than taken from it, so both
        // branches return it the same way.
        return home.findAdaptationOrNull(name);
    }

    /**
     * Every write in the tests goes through here. When the procedure throws, its changes are
     * undone, as recordsAreKeyedByTheirKeyFields checks.
     */
    private void run(final Procedure procedure) throws OperationException
    {
        HostProcedureContext.execute(this.repository.createSessionForSystem(), this.dataset.getHome(), procedure);
    }

    /**
     * pathsAndValues alternates a relative path string and its value. For example, ("./number",
     * "A", "./line", 1) sets number to A and line to 1. An odd count would read past the end at i
     * + 1, and a path that is not a String would fail the cast.
     */
    private static Adaptation create(final ProcedureContext pc, final AdaptationTable table, final Object... pathsAndValues)
        throws OperationException
    {
        final ValueContextForUpdate values = pc.getContextForNewOccurrence(table);
        for (int i = 0; i < pathsAndValues.length; i += 2)
        {
            // The value comes before the path in setValue, so element i + 1 is written at the path
            // parsed from element i.
            values.setValue(pathsAndValues[i + 1], Path.parse((String) pathsAndValues[i]));
        }
        // The record is created from the filled context; on customers this is where the before and
        // after create hooks run.
        return pc.doCreateOccurrence(values, table);
    }

    /**
     * An order's key is its number and line, formatted as "A|2". Two records with the same number
     * and different lines are both allowed.
     */
    @Test
    void recordsAreKeyedByTheirKeyFields() throws OperationException
    {
        final AdaptationTable orders = this.dataset.getTable(ORDER);
        this.run(pc -> {
            create(pc, orders, "./number", "A", "./line", 1);
            create(pc, orders, "./number", "A", "./line", 2);
        });
        // The composite key string selects the second record, whose line is read back as an
        // Integer.
        assertEquals(Integer.valueOf(2), orders.lookupAdaptationByPrimaryKey(PrimaryKey.parseString("A|2")).get(Path.parse("./line")));
        // a second record of the same key is refused, and the procedure that tried is undone
        assertThrows(OperationException.class, () -> this.run(pc -> {
            create(pc, orders, "./number", "B", "./line", 1);
            create(pc, orders, "./number", "A", "./line", 1);
        }));
        // Still two records: B|1 was created before the duplicate A|1 failed, and undoing the
        // whole procedure removed it too.
        assertEquals(2, ((HostTable) orders).records().size());
    }

    /**
     * Only the number is given. The line gets the model's default, read back as an Integer, which
     * yields the key "A|1".
     */
    @Test
    void aNewRecordStartsWithTheDefaultValuesInTheirTypes() throws OperationException
    {
        final AdaptationTable orders = this.dataset.getTable(ORDER);
        this.run(pc -> create(pc, orders, "./number", "A"));
        assertEquals(Integer.valueOf(1), orders.lookupAdaptationByPrimaryKey(PrimaryKey.parseString("A|1")).get(Path.parse("./line")));
    }

    /**
     * Customer keys are assigned 1, 2, … in creation order, so y, the second record, is found
     * under key "2".
     */
    @Test
    void autoIncrementNumbersNewRecords() throws OperationException
    {
        final AdaptationTable customers = this.dataset.getTable(CUSTOMER);
        this.run(pc -> {
            create(pc, customers, "./code", "x");
            create(pc, customers, "./code", "y");
        });
        assertEquals("y", customers.lookupAdaptationByPrimaryKey(PrimaryKey.parseString("2")).getString(Path.parse("./code")));
    }

    /**
     * The unbounded maxOccurs, read as Integer.MAX_VALUE, marks tags as a list. The two repeated
     * tags elements in the XML then import as the list [a, b] of one record.
     */
    @Test
    void listFieldIsImportedAsAList() throws OperationException
    {
        final AdaptationTable customers = this.dataset.getTable(CUSTOMER);
        assertEquals(Integer.MAX_VALUE, customers.getTableNode().getNode(Path.parse("./tags")).getMaxOccurs());
        final String xml = "<root><data><Customer><code>x</code><tags>a</tags><tags>b</tags></Customer></data></root>";
        this.run(pc -> {
            final ImportSpec spec = new ImportSpec();
            spec.setTargetAdaptationTable(customers);
            spec.setSourceStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            spec.setImportMode(ImportSpecMode.INSERT);
            pc.doImport(spec);
        });
        // The imported customer gives no key, so auto-increment makes it record "1".
        assertEquals(List.of("a", "b"), customers.lookupAdaptationByPrimaryKey(PrimaryKey.parseString("1")).getList(Path.parse("./tags")));
    }

    /**
     * The order's customer value 1 is the key auto-increment gave customer x. The facet on that
     * field names the customer table and resolves the order to x's record.
     */
    @Test
    void foreignKeyLeadsToTheReferencedRecord() throws OperationException
    {
        final AdaptationTable customers = this.dataset.getTable(CUSTOMER);
        final AdaptationTable orders = this.dataset.getTable(ORDER);
        this.run(pc -> {
            create(pc, customers, "./code", "x");
            create(pc, orders, "./number", "A", "./line", 1, "./customer", 1);
        });
        final SchemaFacetTableRef facet = orders.getTableNode().getNode(Path.parse("./customer")).getFacetOnTableReference();
        assertSame(customers.getTableNode(), facet.getTableNode());
        final Adaptation order = orders.lookupAdaptationByPrimaryKey(PrimaryKey.parseString("A|1"));
        assertEquals("x", facet.getLinkedRecord(order).getString(Path.parse("./code")));
    }

    /**
     * Setting ./style/color writes into the style group. Reading ./style returns the whole group
     * as a Style bean.
     */
    @Test
    void groupIsReadAsItsBean() throws OperationException
    {
        final AdaptationTable customers = this.dataset.getTable(CUSTOMER);
        this.run(pc -> create(pc, customers, "./code", "x", "./style/color", "red"));
        final Style style = (Style) customers.lookupAdaptationByPrimaryKey(PrimaryKey.parseString("1")).get(Path.parse("./style"));
        assertEquals("red", style.getColor());
    }

    /**
     * Reading an undeclared path fails at once with PathAccessException. Writing one inside a
     * procedure surfaces as an OperationException whose cause is that exception.
     */
    @Test
    void aFieldTheModelDoesNotDeclareIsNoPathOfItsRecords() throws OperationException
    {
        final AdaptationTable customers = this.dataset.getTable(CUSTOMER);
        this.run(pc -> create(pc, customers, "./code", "x"));
        final Adaptation customer = customers.lookupAdaptationByPrimaryKey(PrimaryKey.parseString("1"));
        assertThrows(PathAccessException.class, () -> customer.get(Path.parse("./nickname")));
        assertInstanceOf(PathAccessException.class, assertThrows(OperationException.class,
            () -> this.run(pc -> create(pc, customers, "./nickname", "y"))).getCause());
    }

    /**
     * handleNewContext runs when the new record's context is obtained, before create sets the
     * code, so before create already sees tags [new]. before modify sees code change from x to y.
     * after delete still reads the last code, y.
     */
    @Test
    void triggerRunsAroundCreateModifyAndDeleteUnlessSetOff() throws OperationException
    {
        final AdaptationTable customers = this.dataset.getTable(CUSTOMER);
        this.run(pc -> {
            final Adaptation customer = create(pc, customers, "./code", "x");
            final ValueContextForUpdate values = pc.getContext(customer.getAdaptationName());
            values.setValue("y", Path.parse("./code"));
            pc.doModifyContent(customer, values);
            pc.doDelete(customer.getAdaptationName(), false);
        });
        assertEquals(List.of("setup", "new", "before create (code x, tags [new])", "after create 1",
            "before modify code x -> y", "after modify", "before delete 1", "after delete (code y)"), HOOKS);
        HOOKS.clear();
        this.run(pc -> {
            // With trigger activation off for this procedure, creating z adds nothing at all to
            // HOOKS.
            pc.setTriggerActivation(false);
            create(pc, customers, "./code", "z");
        });
        assertEquals(List.of(), HOOKS);
    }

    @Test
    void extensionsRegisterTheModulesServicesAndRules() throws OperationException
    {
        // Starting the module runs its extensions: ReaderService gives the only user service, and
        // the access rule lands on the customer's code node.
        final HostModuleContext first = ReaderModule.startOn(this.repository, WebAppLoader.over(HostReaderTest.class));
        assertEquals(List.of(MODULE + "@Reader"), serviceKeys(first));
        assertTrue(AddonPermissionUtils.isAccessRuleDefinedOnNode(this.dataset.getTable(CUSTOMER).getTableNode()
            .getNode(Path.parse("./code")), null));
        // a restart in new classes binds the model to them: its bean and its services come from there
        this.run(pc -> create(pc, this.dataset.getTable(CUSTOMER), "./code", "x", "./style/color", "red"));
        // A second loader over the same classes stands for a restart. Its module class differs
        // from the first, and the model's service declaration and the style bean of the record
        // written before the restart now come from the new loader.
        final ClassLoader restarted = WebAppLoader.over(HostReaderTest.class);
        final HostModuleContext second = ReaderModule.startOn(this.repository, restarted);
        assertNotSame(first.getModule().getClass(), second.getModule().getClass());
        assertSame(restarted, second.getUserServices().get(0).getDeclaration().getClass().getClassLoader());
        final Adaptation customer = this.dataset.getTable(CUSTOMER).lookupAdaptationByPrimaryKey(PrimaryKey.parseString("1"));
        assertSame(restarted, customer.get(Path.parse("./style")).getClass().getClassLoader());
    }

    /**
     * Each user service key formatted as module@name, in the order the context lists them.
     */
    private static List<String> serviceKeys(final HostModuleContext context)
    {
        final List<String> keys = new ArrayList<>();
        context.getUserServices().forEach(s -> keys.add(s.getDeclaration().getServiceKey().format()));
        return keys;
    }

    /** The customers' trigger: it writes what it sees in HOOKS, and gives a new record a tag. */
    public static final class CustomerTrigger extends TableTrigger
    {
        /**
         * Appends "setup" when the host sets up the trigger. In the create, modify and delete run
         * it is the first entry.
         */
        @Override
        public void setup(final TriggerSetupContext context)
        {
            HOOKS.add("setup");
        }

        /**
         * Gives every new customer the tag list [new] before any value is set, which the before
         * create entry then shows.
         */
        @Override
        public void handleNewContext(final NewTransientOccurrenceContext context)
        {
            HOOKS.add("new");
            context.getOccurrenceContextForUpdate().setValue(List.of("new"), Path.parse("./tags"));
        }

        @Override
        public void handleBeforeCreate(final BeforeCreateOccurrenceContext context)
        {
            HOOKS.add("before create (code " + context.getOccurrenceContext().getValue(Path.parse("./code")) + ", tags "
                + context.getOccurrenceContext().getValue(Path.parse("./tags")) + ")");
        }

        /**
         * The key is formatted after creation, so it shows the auto-increment value, 1 for the
         * first customer.
         */
        @Override
        public void handleAfterCreate(final com.valbenia.schema.trigger.AfterCreateOccurrenceContext context)
        {
            HOOKS.add("after create " + context.getAdaptationOccurrence().getOccurrencePrimaryKey().format());
        }

        /**
         * Reports the change of ./code only; the modify in the test changes nothing else.
         */
        @Override
        public void handleBeforeModify(final BeforeModifyOccurrenceContext context)
        {
            final com.valbenia.schema.trigger.ValueChange change = context.getChanges().getChange(Path.parse("./code"));
            HOOKS.add("before modify code " + change.getValueBefore() + " -> " + change.getValueAfter());
        }

        @Override
        public void handleAfterModify(final com.valbenia.schema.trigger.AfterModifyOccurrenceContext context)
        {
            HOOKS.add("after modify");
        }

        @Override
        public void handleBeforeDelete(final com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext context)
        {
            HOOKS.add("before delete " + context.getAdaptationOccurrence().getOccurrencePrimaryKey().format());
        }

        /**
         * After the delete, the occurrence context still holds the record's last values, so it
         * reports code y.
         */
        @Override
        public void handleAfterDelete(final AfterDeleteOccurrenceContext context)
        {
            HOOKS.add("after delete (code " + context.getOccurrenceContext().getValue(Path.parse("./code")) + ")");
        }
    }

    /** The bean of a customer's style. */
    public static final class Style
    {
        /**
         * Filled from the style group's color field when a customer's ./style is read.
         */
        private String color;

        public String getColor()
        {
            return this.color;
        }

        public void setColor(final String color)
        {
            this.color = color;
        }
    }

    /** The model's extensions: a service on its datasets, and the customers' code read-only. */
    public static final class Extensions implements SchemaExtensions
    {
        /**
         * Registers ReaderService on the model's datasets and makes the customer's code field
         * always read-only. CUSTOMER.add turns the relative ./code into the field's absolute path.
         */
        @Override
        public void defineExtensions(final SchemaExtensionsContext context)
        {
            context.registerUserService(new ReaderService());
            context.setAccessRuleOnNode(CUSTOMER.add(Path.parse("./code")), AccessRule.ALWAYS_READ_ONLY);
        }
    }

    /** The service the extensions register. */
    public static final class ReaderService implements UserServiceDeclaration.OnDataset
    {
        @Override
        public ServiceKey getServiceKey()
        {
            // Formats as host-reader-test@Reader, the key
            // extensionsRegisterTheModulesServicesAndRules expects.
            return ServiceKey.forModuleServiceName(MODULE, "Reader");
        }

        @Override
        public UserService<DatasetEntitySelection> createUserService()
        {
            return null;
        }

        @Override
        public void defineActivation(final ActivationContextOnDataset context)
        {
        }

        @Override
        public void defineProperties(final UserServicePropertiesDefinitionContext context)
        {
        }

        @Override
        public void declareWebComponent(final WebComponentDeclarationContext context)
        {
        }
    }

    /** A module of the model's name, whose repository start finds or creates the model's dataset. */
    @WebListener
    public static final class ReaderModule extends ModuleRegistration implements ServletContextListener
    {
        /** Starts the module in the classes of the loader, on the repository, as the start does, then stops it. */
        static HostModuleContext startOn(final HostRepository repository, final ClassLoader loader)
        {
            // The container loads ReaderModule by name in the given loader, so each loader yields
            // its own module class, and its printed output is discarded.
            final HostContainer container = HostContainer.forClassName(MODULE, ReaderModule.class.getName(), loader,
                new PrintStream(OutputStream.nullOutputStream()));
            container.start();
            // The platform runs the repository start hooks on the given repository, which lets
            // ReaderModule find the tests' existing dataset there.
            final HostPlatform platform = new HostPlatform(repository);
            // The container maps what the platform start returns to this module's context, which
            // keeps the hooks' outcome after the shutdown and stop below.
            final HostModuleContext context = container.find(platform.start());
            platform.shutdown();
            container.stop();
            // Fails the test with the recorded failure as the message if any start hook threw.
            assertTrue(context.getFailure() == null, String.valueOf(context.getFailure()));
            return context;
        }

        @Override
        public void contextInitialized(final ServletContextEvent event)
        {
            // The module registers with the web application when its servlet context starts and
            // unregisters when the context ends.
            ModulesRegister.registerWebApp(this, event.getServletContext());
        }

        @Override
        public void contextDestroyed(final ServletContextEvent event)
        {
            ModulesRegister.unregisterWebApp(this, event.getServletContext());
        }

        @Override
        public void handleRepositoryStart(final RepositoryStartContext context) throws OperationException
        {
            // The repository start only finds or creates the reader dataset, so a second start on
            // the same repository creates nothing.
            datasetIn((HostRepository) context.getRepository());
        }

        @Override
        public String getModuleName()
        {
            return MODULE;
        }

        @Override
        public String getModuleVersion()
        {
            // A fixed version; every other name the module reports is MODULE.
            return "1";
        }

        @Override
        public String getModuleProductName()
        {
            return MODULE;
        }

        @Override
        public String getModuleShortProductName()
        {
            return MODULE;
        }

        @Override
        public UserMessage getModuleDescription()
        {
            return UserMessage.createInfo(MODULE);
        }
    }
}
