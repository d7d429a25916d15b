/*
 * Defines ready-made LinkToDocumentation values, each pairing a relative HTML page path with a
 * second string and a boolean, so other code can name a documentation target by field instead of
 * by literal. Six static nested classes group the values by the folder their paths start with, and
 * the outer class adds two more values directly. Every value is created once, in a static
 * initialiser, from literals only: no field reads another, nothing is computed, and there are no
 * methods or call order to respect. The nested groups pass true as the third argument throughout,
 * while both outer constants pass false.
 */
package com.valbenia.addon.adix.help;

import com.valbenia.i18n.LinkToDocumentation;

/**
 * Used only as a namespace: it declares no methods and no instance state, and callers reach a
 * value through a nested class, for example
 * LinksToDocumentationAdvanced.USER_GUIDE.USER_DEFAULT_OPTIONS. Each static nested class is
 * initialised by the JVM on its own, on first use of one of its fields. Touching a constant in one
 * group therefore builds only that group's objects, and touching a nested group does not build the
 * two outer-class constants.
 */
public final class LinksToDocumentationAdvanced {

  /**
   * Holds the entries under the release_note/ folder. Every field after the first one uses the
   * same release_notes.html path and differs only in its second argument. A new section of that
   * page is added as one more field with this same path, a new token and true. The first read of
   * any field here runs the initialiser for the whole group, so all of its instances are created
   * in that one pass.
   */
  public static final class RELEASE_NOTE {
    /**
     * Only entry in this group whose page is latest_release_notes.html. It pairs that page with a
     * null second argument, the same shape that begins the entries of every page in this class. It
     * sorts ahead of RELEASE_NOTES because its path comes first in text order.
     */
    public static final LinkToDocumentation LATEST_RELEASE_NOTES = new LinkToDocumentation(
        "release_note/latest_release_notes.html",
        null,
        true);

    /**
     * Page-level entry for release_notes.html. All the fields that follow repeat this exact path
     * literal rather than sharing a variable, so renaming the page file means editing every
     * following field of the group, not only this one.
     */
    public static final LinkToDocumentation RELEASE_NOTES = new LinkToDocumentation(
        "release_note/release_notes.html",
        null,
        true);

    /**
     * The token "API" is upper-case in the string, while the next entry's token is "api_updates".
     * Field names upper-case the token, so a future token that differed from an existing one only
     * by letter case would map to a field name already taken and would fail to compile.
     */
    public static final LinkToDocumentation RELEASE_NOTES_API = new LinkToDocumentation(
        "release_note/release_notes.html",
        "API",
        true);

    /**
     * Comes right after "API" because entries within a page are ordered by token text in
     * character-code order, where upper-case letters come before lower-case ones. The order has no
     * run-time effect, since no initialiser here reads another field.
     */
    public static final LinkToDocumentation RELEASE_NOTES_API_UPDATES = new LinkToDocumentation(
        "release_note/release_notes.html",
        "api_updates",
        true);

    /**
     * Field names in this group follow one pattern: RELEASE_NOTES_ plus the token upper-cased. The
     * token "bug_" followed by digits therefore becomes BUG_ followed by the same digits. Keeping
     * that pattern lets a maintainer find the field for a token, or the token for a field, by
     * plain text search.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_12897 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_12897",
        true);

    /**
     * Each field holds its own instance, made by its own new expression. Two fields built from
     * identical arguments would still be distinct objects under ==, so comparing these values
     * relies on whatever equality LinkToDocumentation itself defines.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_12947 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_12947",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_13150 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_13150",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_13470 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_13470",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_13484 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_13484",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_13580 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_13580",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_13642 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_13642",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_14491 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_14491",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_14864 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_14864",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_14918 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_14918",
        true);

    /**
     * The numbered bug_ tokens are listed in ascending text order, not numeric order. Within this
     * run only the token changes from field to field, while the path and the true flag stay fixed.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_16854 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_16854",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_17023 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_17023",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_17386 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_17386",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_17633 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_17633",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_17936 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_17936",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_17946 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_17946",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_18993 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_18993",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_19077 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_19077",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_19157 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_19157",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_19239 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_19239",
        true);

    /**
     * Class initialisation of this group runs at most once and under the JVM's initialisation
     * lock. A thread that reads a field during first use waits until every field of the group has
     * been assigned, so it never sees a half-built group.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_19516 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_19516",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_19755 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_19755",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20121 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20121",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20270 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20270",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20587 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20587",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20689 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20689",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20691 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20691",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20762 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20762",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20965 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20965",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_20982 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_20982",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_21003 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_21003",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_21108 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_21108",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_21189 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_21189",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_21205 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_21205",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_21222 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_21222",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_21814 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_21814",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_21865 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_21865",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_22158 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_22158",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_22220 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_22220",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_22838 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_22838",
        true);

    /**
     * These fields are not compile-time constants, because their type is a class rather than a
     * primitive or String. Callers are therefore not compiled with the value inlined: a changed
     * path or token here is picked up by callers once this class alone is recompiled.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_23078 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_23078",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_23598 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_23598",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_24431 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_24431",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_24772 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_24772",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_24773 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_24773",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_24775 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_24775",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_25031 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_25031",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_25618 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_25618",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_25977 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_25977",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_25984 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_25984",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_25985 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_25985",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_25987 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_25987",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26036 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26036",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26288 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26288",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26347 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26347",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26361 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26361",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26562 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26562",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26643 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26643",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26683 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26683",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26685 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26685",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26751 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26751",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26767 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26767",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26837 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26837",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26847 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26847",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26865 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26865",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26866 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26866",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26869 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26869",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26888 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26888",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_26940 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_26940",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27014 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27014",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27284 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27284",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27417 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27417",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27436 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27436",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27555 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27555",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27638 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27638",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27655 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27655",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27657 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27657",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27675 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27675",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_27702 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_27702",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_28338 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_28338",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_28902 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_28902",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_29258 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_29258",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_29311 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_29311",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_29338 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_29338",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_29463 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_29463",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_29622 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_29622",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_29640 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_29640",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_30231 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_30231",
        true);

    /**
     * If any constructor call in this group threw, initialisation of RELEASE_NOTE would fail as a
     * whole. The first access would raise ExceptionInInitializerError and later accesses
     * NoClassDefFoundError, so one failing entry makes every field of the group unreachable.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_31283 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_31283",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_31356 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_31356",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_31664 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_31664",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_31779 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_31779",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_31789 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_31789",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_31874 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_31874",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_32019 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_32019",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_32182 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_32182",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_32669 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_32669",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_32799 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_32799",
        true);

    /**
     * Last of the five-digit numbered tokens. Because ordering is by text, the four-digit tokens
     * that begin with 6 come next even though their numbers are smaller, since '6' sorts after '3'
     * at the first digit compared.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_33297 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_33297",
        true);

    /**
     * Starts the four-digit run. A new numbered token is placed by comparing its text with its
     * neighbours character by character. For example, digits 7000 would go after this run and
     * before the bug_Adix entries, because '7' follows '6' and digits sort ahead of letters.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_6938 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_6938",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_6939 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_6939",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_6940 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_6940",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_6941 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_6941",
        true);

    /**
     * First token with letters after "bug_". "bug_Adix" sorts after every all-digit token because
     * 'A' follows the digits in character order. It also comes before its dotted variants, because
     * a string sorts ahead of longer strings that begin with it.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_Adix",
        true);

    /**
     * The token holds dots, which a Java identifier cannot, so the field name replaces each dot
     * with an underscore: "bug_Adix_2.0.1" becomes RELEASE_NOTES_BUG_ADIX_2_0_1. The string itself
     * keeps its dots.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_1 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_Adix_2.0.1",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_2 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_Adix_2.0.2",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_3 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_Adix_2.0.3",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_4 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_Adix_2.0.4",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_5 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_Adix_2.0.5",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_ADIX_2_0_7 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_Adix_2.0.7",
        true);

    /**
     * Lower-case "bug_fixes" follows all the "bug_Adix" tokens because 'f' comes after 'A' in
     * character order. The GA-suffixed tokens below each extend this string, so they sort after
     * it.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes",
        true);

    /**
     * Suffix tokens are copied into the field name with only upper-casing applied:
     * "bug_fixes_GA_242" gives RELEASE_NOTES_BUG_FIXES_GA_242, with no other change.
     */
    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_242 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_242",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_243 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_243",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_244 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_244",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_245 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_245",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_246 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_246",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_248 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_248",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_249 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_249",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_250 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_250",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_BUG_FIXES_GA_260 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "bug_fixes_GA_260",
        true);

    /**
     * From here on the tokens name topics rather than bug_ entries, but they keep the same page
     * path and flag. Ordering still follows token text, so "data_..." comes after every "bug_..."
     * token.
     */
    public static final LinkToDocumentation RELEASE_NOTES_DATA_TRANSFER_ENHANCEMENTS = new LinkToDocumentation(
        "release_note/release_notes.html",
        "data_transfer_enhancements",
        true);

    /**
     * "generate_constant_values" sorts after "data_transfer_enhancements" on its first letter, 'g'
     * after 'd'. The field name is the same token upper-cased behind the group prefix.
     */
    public static final LinkToDocumentation RELEASE_NOTES_GENERATE_CONSTANT_VALUES = new LinkToDocumentation(
        "release_note/release_notes.html",
        "generate_constant_values",
        true);

    /**
     * A mixed-case token inside a lower-case one. "import_export_config_GA_242" keeps its
     * upper-case GA in the string, while the field name upper-cases everything, so the string
     * cannot be rebuilt from the field name without knowing the original case.
     */
    public static final LinkToDocumentation RELEASE_NOTES_IMPORT_EXPORT_CONFIG_GA_242 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "import_export_config_GA_242",
        true);

    /**
     * "java_api" comes before "java_api_GA_242" in the next field because a string sorts ahead of
     * longer strings that begin with it.
     */
    public static final LinkToDocumentation RELEASE_NOTES_JAVA_API = new LinkToDocumentation(
        "release_note/release_notes.html",
        "java_api",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_JAVA_API_GA_242 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "java_api_GA_242",
        true);

    /**
     * Lower-case topic tokens continue in text order: "model_generation", then
     * "new_features_GA_242", "read_only_pk_GA_242" and "record_filtering". "read..." precedes
     * "record..." because 'a' comes before 'c' at the third character.
     */
    public static final LinkToDocumentation RELEASE_NOTES_MODEL_GENERATION = new LinkToDocumentation(
        "release_note/release_notes.html",
        "model_generation",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_NEW_FEATURES_GA_242 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "new_features_GA_242",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_READ_ONLY_PK_GA_242 = new LinkToDocumentation(
        "release_note/release_notes.html",
        "read_only_pk_GA_242",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_RECORD_FILTERING = new LinkToDocumentation(
        "release_note/release_notes.html",
        "record_filtering",
        true);

    /**
     * Eight consecutive entries share the token prefix "rel_notes_250_", which their field names
     * carry as REL_NOTES_250_. Their relative order comes only from the text after that prefix.
     */
    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_ADDITIONAL_UPDATES = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_additional_updates",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_COLUMN_MAPPING = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_column_mapping",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_DEFAULT_OPTIONS_PERMISSIONS = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_default_options_permissions",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_RELATED_DATA = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_related_data",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_SQL_DATA_SOURCE = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_sql_data_source",
        true);

    /**
     * Sorted before TRANSFER_OPTIONS because, after "trans", the underscore in "trans_function"
     * has a lower character code than the 'f' in "transfer_options". Sorting by field name gives
     * the same result, since both names keep that underscore.
     */
    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_TRANS_FUNCTION = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_trans_function",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_TRANSFER_OPTIONS = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_transfer_options",
        true);

    public static final LinkToDocumentation RELEASE_NOTES_REL_NOTES_250_VALIDATION_MESSAGES = new LinkToDocumentation(
        "release_note/release_notes.html",
        "rel_notes_250_validation_messages",
        true);

    /**
     * Last entry of the group: "transfer_any_table" sorts after every "rel_notes_250_" token
     * because 't' follows 'r'.
     */
    public static final LinkToDocumentation RELEASE_NOTES_TRANSFER_ANY_TABLE = new LinkToDocumentation(
        "release_note/release_notes.html",
        "transfer_any_table",
        true);

  }

  /**
   * Holds the entries under the user_guide/ folder, spread over many pages. Each page has one
   * entry with a null second argument, named after the page file. It is followed by entries named
   * as page name, underscore and upper-cased token, which is why names such as
   * USER_BASIC_MAPPING_TASKS_USER_BASIC_TASKS_TOP repeat words. Pages appear in path order, and
   * tokens within a page in character-code order.
   */
  public static final class USER_GUIDE {
    /**
     * user_basic_architecture.html has only this page-level entry and no token entries. It sorts
     * before user_basic_mapping_tasks.html because 'a' precedes 'm' after the shared "user_basic_"
     * prefix.
     */
    public static final LinkToDocumentation USER_BASIC_ARCHITECTURE = new LinkToDocumentation(
        "user_guide/user_basic_architecture.html",
        null,
        true);

    public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS = new LinkToDocumentation(
        "user_guide/user_basic_mapping_tasks.html",
        null,
        true);

    /**
     * Split across lines only because the name is long; the arguments have the same shape as the
     * one-line entries. The name is page stem USER_BASIC_MAPPING_TASKS plus the token
     * user_basic_tasks_administrators upper-cased.
     */
    public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS_USER_BASIC_TASKS_ADMINISTRATORS =
        new LinkToDocumentation(
            "user_guide/user_basic_mapping_tasks.html",
            "user_basic_tasks_administrators",
            true);

    public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS_USER_BASIC_TASKS_BUSINESS_USERS =
        new LinkToDocumentation(
            "user_guide/user_basic_mapping_tasks.html",
            "user_basic_tasks_business_users",
            true);

    /**
     * The "_top" token sorts last on this page because 't' follows the 'a' and 'b' that start the
     * other tokens' distinguishing parts.
     */
    public static final LinkToDocumentation USER_BASIC_MAPPING_TASKS_USER_BASIC_TASKS_TOP = new LinkToDocumentation(
        "user_guide/user_basic_mapping_tasks.html",
        "user_basic_tasks_top",
        true);

    public static final LinkToDocumentation USER_BIDIRECTIONAL_MAPPING = new LinkToDocumentation(
        "user_guide/user_bidirectional_mapping.html",
        null,
        true);

    public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE = new LinkToDocumentation(
        "user_guide/user_connecting_sql_datasource.html",
        null,
        true);

    /**
     * Worked case of the naming rule: page user_connecting_sql_datasource.html gives
     * USER_CONNECTING_SQL_DATASOURCE, and token user_connecting_sql_back_end adds
     * USER_CONNECTING_SQL_BACK_END. The back_end, front_end and overview tokens then follow in
     * order of 'b', 'f' and 'o'.
     */
    public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE_USER_CONNECTING_SQL_BACK_END =
        new LinkToDocumentation(
            "user_guide/user_connecting_sql_datasource.html",
            "user_connecting_sql_back_end",
            true);

    public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE_USER_CONNECTING_SQL_FRONT_END =
        new LinkToDocumentation(
            "user_guide/user_connecting_sql_datasource.html",
            "user_connecting_sql_front_end",
            true);

    public static final LinkToDocumentation USER_CONNECTING_SQL_DATASOURCE_USER_CONNECTING_SQL_OVERVIEW =
        new LinkToDocumentation(
            "user_guide/user_connecting_sql_datasource.html",
            "user_connecting_sql_overview",
            true);

    public static final LinkToDocumentation USER_CONVERTING_WITH_CROSS_REFERENCE = new LinkToDocumentation(
        "user_guide/user_converting_with_cross_reference.html",
        null,
        true);

    public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING = new LinkToDocumentation(
        "user_guide/user_custom_data_mapping.html",
        null,
        true);

    /**
     * The mixed-case token "XmlExport286_16" is upper-cased in full for the field name, giving
     * XMLEXPORT286_16, while the string keeps its case. Capitalised tokens on this page come
     * before the lower-case "user_custom_data_mapping" tokens because upper-case letters sort
     * first.
     */
    public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_XMLEXPORT286_16 = new LinkToDocumentation(
        "user_guide/user_custom_data_mapping.html",
        "XmlExport286_16",
        true);

    public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_XMLIMPORTC0C_17 = new LinkToDocumentation(
        "user_guide/user_custom_data_mapping.html",
        "XmlImportc0c_17",
        true);

    /**
     * The token repeats the page stem, so the field name doubles it. This field is distinct from
     * USER_CUSTOM_DATA_MAPPING above, whose second argument is null.
     */
    public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_USER_CUSTOM_DATA_MAPPING = new LinkToDocumentation(
        "user_guide/user_custom_data_mapping.html",
        "user_custom_data_mapping",
        true);

    public static final LinkToDocumentation USER_CUSTOM_DATA_MAPPING_USER_CUSTOM_DATA_MAPPING_TOP =
        new LinkToDocumentation(
            "user_guide/user_custom_data_mapping.html",
            "user_custom_data_mapping_top",
            true);

    /**
     * user_data_mapping.html follows user_custom_data_mapping.html because 'd' sorts after 'c' at
     * the first character where the two stems differ.
     */
    public static final LinkToDocumentation USER_DATA_MAPPING = new LinkToDocumentation(
        "user_guide/user_data_mapping.html",
        null,
        true);

    public static final LinkToDocumentation USER_DATA_MAPPING_USER_DATA_MAPPING_TOP = new LinkToDocumentation(
        "user_guide/user_data_mapping.html",
        "user_data_mapping_top",
        true);

    public static final LinkToDocumentation USER_DEFAULT_OPTIONS = new LinkToDocumentation(
        "user_guide/user_default_options.html",
        null,
        true);

    /**
     * Page-level entry for user_export_overview.html. Nine token entries follow, one per token,
     * ordered by the text after "user_export_".
     */
    public static final LinkToDocumentation USER_EXPORT_OVERVIEW = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        null,
        true);

    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_CSV = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_csv",
        true);

    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_EXCEL = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_excel",
        true);

    /**
     * "user_export_excel_dataset" comes after "user_export_excel" because it begins with that
     * string, and before "user_export_excel_table" because 'd' precedes 't'.
     */
    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_EXCEL_DATASET = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_excel_dataset",
        true);

    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_EXCEL_TABLE = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_excel_table",
        true);

    /**
     * The "_overview_top" token sits between excel_table and related_data, since 'o' follows 'e'
     * and precedes 'r' at the first character that differs after "user_export_".
     */
    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_OVERVIEW_TOP = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_overview_top",
        true);

    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_RELATED_DATA = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_related_data",
        true);

    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_SQL = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_sql",
        true);

    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_VALIDATION_MESSAGES = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_validation_messages",
        true);

    public static final LinkToDocumentation USER_EXPORT_OVERVIEW_USER_EXPORT_XML = new LinkToDocumentation(
        "user_guide/user_export_overview.html",
        "user_export_xml",
        true);

    /**
     * Page-level entry for user_import_overview.html. The tokens below that lack a "user_" prefix,
     * such as configuration_page, sort ahead of the prefixed ones because their first letters c,
     * f, m, p and r all come before 'u'.
     */
    public static final LinkToDocumentation USER_IMPORT_OVERVIEW = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        null,
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_CONFIGURATION_PAGE = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "configuration_page",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_FILE_SELECT_PAGE = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "file_select_page",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_MAPPING_PAGE = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "mapping_page",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_PREVIEW_PAGE = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "preview_page",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_RESULTS_PAGE = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "results_page",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_COMMON_PAGES =
        new LinkToDocumentation(
            "user_guide/user_import_overview.html",
            "user_import_overview_common_pages",
            true);

    /**
     * Token entries for this page follow the usual pattern. Here the token repeats most of the
     * page stem, so the field name carries USER_IMPORT_OVERVIEW twice.
     */
    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_CSV = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "user_import_overview_csv",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_EXCEL = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "user_import_overview_excel",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_TOP = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "user_import_overview_top",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORT_OVERVIEW_XML = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "user_import_overview_xml",
        true);

    /**
     * "user_importing_sql" comes after "user_import_overview_xml" because, after "user_import",
     * the underscore has a lower character code than 'i'.
     */
    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORTING_SQL = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "user_importing_sql",
        true);

    public static final LinkToDocumentation USER_IMPORT_OVERVIEW_USER_IMPORTING_SQL_STEPS = new LinkToDocumentation(
        "user_guide/user_import_overview.html",
        "user_importing_sql_steps",
        true);

    /**
     * user_introduction.html sorts after user_import_overview.html because 'n' follows 'm' at the
     * first character that differs after "user_i".
     */
    public static final LinkToDocumentation USER_INTRODUCTION = new LinkToDocumentation(
        "user_guide/user_introduction.html",
        null,
        true);

    public static final LinkToDocumentation USER_INTRODUCTION_USER_INTRO_DATA_MODELING = new LinkToDocumentation(
        "user_guide/user_introduction.html",
        "user_intro_data_modeling",
        true);

    public static final LinkToDocumentation USER_INTRODUCTION_USER_INTRO_DATA_MOVEMENT = new LinkToDocumentation(
        "user_guide/user_introduction.html",
        "user_intro_data_movement",
        true);

    public static final LinkToDocumentation USER_INTRODUCTION_USER_INTRO_TOP = new LinkToDocumentation(
        "user_guide/user_introduction.html",
        "user_intro_top",
        true);

    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS = new LinkToDocumentation(
        "user_guide/user_known_limitations.html",
        null,
        true);

    /**
     * Tokens on user_known_limitations.html are capitalised, and their field names are the whole
     * token upper-cased. "DataExchange1d58_77" becomes DATAEXCHANGE1D58_77, with its digits and
     * letters copied in place.
     */
    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_DATAEXCHANGE1D58_77 = new LinkToDocumentation(
        "user_guide/user_known_limitations.html",
        "DataExchange1d58_77",
        true);

    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_DYNAMICDATAMODELING112D_80 = new LinkToDocumentation(
        "user_guide/user_known_limitations.html",
        "DynamicDataModeling112d_80",
        true);

    /**
     * The token mixes upper- and lower-case inside one word. The field name keeps the underscores
     * but loses the case boundaries, giving KNOWNLIMITATIONS_DATAEXCHANGE_TOPPAGE.
     */
    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_KNOWNLIMITATIONS_DATAEXCHANGE_TOPPAGE =
        new LinkToDocumentation(
            "user_guide/user_known_limitations.html",
            "KnownLimitations_dataExchange_topPage",
            true);

    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_SQLEXPORT16E5_78 = new LinkToDocumentation(
        "user_guide/user_known_limitations.html",
        "SqlExport16e5_78",
        true);

    public static final LinkToDocumentation USER_KNOWN_LIMITATIONS_SQLIMPORT1DC6_79 = new LinkToDocumentation(
        "user_guide/user_known_limitations.html",
        "SqlImport1dc6_79",
        true);

    /**
     * user_mapping_concepts.html has a single token entry below, and that token begins with
     * another page's stem. The field name prefix comes from the path, not from the token, so that
     * entry is USER_MAPPING_CONCEPTS_ followed by the token.
     */
    public static final LinkToDocumentation USER_MAPPING_CONCEPTS = new LinkToDocumentation(
        "user_guide/user_mapping_concepts.html",
        null,
        true);

    public static final LinkToDocumentation USER_MAPPING_CONCEPTS_USER_BASIC_ARCHITECTURE_CONCEPT_DEFINITIONS =
        new LinkToDocumentation(
            "user_guide/user_mapping_concepts.html",
            "user_basic_architecture_concept_definitions",
            true);

    /**
     * Page-level entry for user_mapping_generate_constant_values.html. Its three tokens follow in
     * the order constant_steps, for_constants_top, generating_constant_values, after the shared
     * "user_mapping_" part: 'c', then 'f', then 'g'.
     */
    public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES = new LinkToDocumentation(
        "user_guide/user_mapping_generate_constant_values.html",
        null,
        true);

    public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES_USER_MAPPING_CONSTANT_STEPS =
        new LinkToDocumentation(
            "user_guide/user_mapping_generate_constant_values.html",
            "user_mapping_constant_steps",
            true);

    public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES_USER_MAPPING_FOR_CONSTANTS_TOP =
        new LinkToDocumentation(
            "user_guide/user_mapping_generate_constant_values.html",
            "user_mapping_for_constants_top",
            true);

    /**
     * Longest name in this group: the full page stem plus the full token, both upper-cased, with
     * nothing shortened. The same rule is applied however long the parts get.
     */
    public static final LinkToDocumentation USER_MAPPING_GENERATE_CONSTANT_VALUES_USER_MAPPING_GENERATING_CONSTANT_VALUES =
        new LinkToDocumentation(
            "user_guide/user_mapping_generate_constant_values.html",
            "user_mapping_generating_constant_values",
            true);

    /**
     * user_mapping_report.html sorts after user_mapping_generate_constant_values.html on 'r'
     * versus 'g', and has one token entry below.
     */
    public static final LinkToDocumentation USER_MAPPING_REPORT = new LinkToDocumentation(
        "user_guide/user_mapping_report.html",
        null,
        true);

    public static final LinkToDocumentation USER_MAPPING_REPORT_USER_MAPPING_REPORT_TOP = new LinkToDocumentation(
        "user_guide/user_mapping_report.html",
        "user_mapping_report_top",
        true);

    public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL = new LinkToDocumentation(
        "user_guide/user_mapping_semantic_model.html",
        null,
        true);

    /**
     * Capitalised tokens on this page, AutomaticDataMapping, BusinessDataLineage and
     * IntegrationWithTheGovernanceProcess, come first in letter order. The lower-case
     * "user_semantic_model_top" follows them because upper-case letters sort first.
     */
    public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_AUTOMATICDATAMAPPING2520_6 =
        new LinkToDocumentation(
            "user_guide/user_mapping_semantic_model.html",
            "AutomaticDataMapping2520_6",
            true);

    public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_BUSINESSDATALINEAGE151F_5 =
        new LinkToDocumentation(
            "user_guide/user_mapping_semantic_model.html",
            "BusinessDataLineage151f_5",
            true);

    public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_INTEGRATIONWITHTHEGOVERNANCEPROCESS1C71_7 =
        new LinkToDocumentation(
            "user_guide/user_mapping_semantic_model.html",
            "IntegrationWithTheGovernanceProcess1c71_7",
            true);

    public static final LinkToDocumentation USER_MAPPING_SEMANTIC_MODEL_USER_SEMANTIC_MODEL_TOP =
        new LinkToDocumentation(
            "user_guide/user_mapping_semantic_model.html",
            "user_semantic_model_top",
            true);

    /**
     * The three user_migration_ pages each have only a page-level entry, ordered exporting,
     * importing, overview by the first differing letter.
     */
    public static final LinkToDocumentation USER_MIGRATION_EXPORTING = new LinkToDocumentation(
        "user_guide/user_migration_exporting.html",
        null,
        true);

    public static final LinkToDocumentation USER_MIGRATION_IMPORTING = new LinkToDocumentation(
        "user_guide/user_migration_importing.html",
        null,
        true);

    public static final LinkToDocumentation USER_MIGRATION_OVERVIEW = new LinkToDocumentation(
        "user_guide/user_migration_overview.html",
        null,
        true);

    /**
     * user_preference_permissions.html and the user_setting_permissions.html entry after it are
     * page-level entries only, each with a null second argument.
     */
    public static final LinkToDocumentation USER_PREFERENCE_PERMISSIONS = new LinkToDocumentation(
        "user_guide/user_preference_permissions.html",
        null,
        true);

    public static final LinkToDocumentation USER_SETTING_PERMISSIONS = new LinkToDocumentation(
        "user_guide/user_setting_permissions.html",
        null,
        true);

    public static final LinkToDocumentation USER_SPLITTING_AGGREGATING_FIELDS = new LinkToDocumentation(
        "user_guide/user_splitting_aggregating_fields.html",
        null,
        true);

    public static final LinkToDocumentation USER_SPLITTING_AGGREGATING_FIELDS_USER_SPLITTING_AGGREGATING_TOP =
        new LinkToDocumentation(
            "user_guide/user_splitting_aggregating_fields.html",
            "user_splitting_aggregating_top",
            true);

    /**
     * Page-level entry for user_transfer_advanced_config.html. Its two tokens follow:
     * "user_advanced_config_transfer", then "user_config_mapping_for_transfer", since 'a' precedes
     * 'c'.
     */
    public static final LinkToDocumentation USER_TRANSFER_ADVANCED_CONFIG = new LinkToDocumentation(
        "user_guide/user_transfer_advanced_config.html",
        null,
        true);

    public static final LinkToDocumentation USER_TRANSFER_ADVANCED_CONFIG_USER_ADVANCED_CONFIG_TRANSFER =
        new LinkToDocumentation(
            "user_guide/user_transfer_advanced_config.html",
            "user_advanced_config_transfer",
            true);

    public static final LinkToDocumentation USER_TRANSFER_ADVANCED_CONFIG_USER_CONFIG_MAPPING_FOR_TRANSFER =
        new LinkToDocumentation(
            "user_guide/user_transfer_advanced_config.html",
            "user_config_mapping_for_transfer",
            true);

    /**
     * Last page of the group; user_transfer_overview.html follows
     * user_transfer_advanced_config.html because 'o' comes after 'a'.
     */
    public static final LinkToDocumentation USER_TRANSFER_OVERVIEW = new LinkToDocumentation(
        "user_guide/user_transfer_overview.html",
        null,
        true);

    public static final LinkToDocumentation USER_TRANSFER_OVERVIEW_USER_TRANSFER_OVERVIEW_TOP =
        new LinkToDocumentation(
            "user_guide/user_transfer_overview.html",
            "user_transfer_overview_top",
            true);

  }

  /**
   * Holds the entries under the reference_guide/ folder. It uses the same
   * page-entry-then-token-entries layout and naming rule as the user_guide/ group, here with page
   * stems that start with "ref_". As there, pages appear in path order and tokens within a page in
   * character-code order.
   */
  public static final class REFERENCE_GUIDE {
    public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP = new LinkToDocumentation(
        "reference_guide/ref_additional_configuration_group.html",
        null,
        true);

    /**
     * The token "global_permissions" has no "ref_" prefix, so it sorts before this page's
     * "ref_..." tokens because 'g' comes before 'r'.
     */
    public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_GLOBAL_PERMISSIONS =
        new LinkToDocumentation(
            "reference_guide/ref_additional_configuration_group.html",
            "global_permissions",
            true);

    public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_REF_ADDITIONAL_CONFIGURATION_GROUP_DATA_SPACE =
        new LinkToDocumentation(
            "reference_guide/ref_additional_configuration_group.html",
            "ref_additional_configuration_group_data_space",
            true);

    public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_REF_ADDITIONAL_CONFIGURATION_GROUP_IMPORT_PREFERENCE =
        new LinkToDocumentation(
            "reference_guide/ref_additional_configuration_group.html",
            "ref_additional_configuration_group_import_preference",
            true);

    public static final LinkToDocumentation REF_ADDITIONAL_CONFIGURATION_GROUP_REF_ADDITIONAL_CONFIGURATION_GROUP_TOP =
        new LinkToDocumentation(
            "reference_guide/ref_additional_configuration_group.html",
            "ref_additional_configuration_group_top",
            true);

    public static final LinkToDocumentation REF_APPLICATION_GROUP = new LinkToDocumentation(
        "reference_guide/ref_application_group.html",
        null,
        true);

    /**
     * Capitalised tokens on ref_application_group.html are upper-cased whole in their field names:
     * "Application2073_48" gives APPLICATION2073_48. They are ordered Application,
     * ApplicationByType, Interface, ObjectClassByApplication and Version, ahead of the lower-case
     * "ref_app_" tokens.
     */
    public static final LinkToDocumentation REF_APPLICATION_GROUP_APPLICATION2073_48 = new LinkToDocumentation(
        "reference_guide/ref_application_group.html",
        "Application2073_48",
        true);

    public static final LinkToDocumentation REF_APPLICATION_GROUP_APPLICATIONBYTYPE6C1_49 = new LinkToDocumentation(
        "reference_guide/ref_application_group.html",
        "ApplicationByType6c1_49",
        true);

    public static final LinkToDocumentation REF_APPLICATION_GROUP_INTERFACE4CE_51 = new LinkToDocumentation(
        "reference_guide/ref_application_group.html",
        "Interface4ce_51",
        true);

    public static final LinkToDocumentation REF_APPLICATION_GROUP_OBJECTCLASSBYAPPLICATION156D_52 =
        new LinkToDocumentation(
            "reference_guide/ref_application_group.html",
            "ObjectClassByApplication156d_52",
            true);

    public static final LinkToDocumentation REF_APPLICATION_GROUP_VERSION26DD_50 = new LinkToDocumentation(
        "reference_guide/ref_application_group.html",
        "Version26dd_50",
        true);

    public static final LinkToDocumentation REF_APPLICATION_GROUP_REF_APP_GROUP_TOP = new LinkToDocumentation(
        "reference_guide/ref_application_group.html",
        "ref_app_group_top",
        true);

    public static final LinkToDocumentation REF_APPLICATION_GROUP_REF_APP_INTERFACE_PREFERENCE =
        new LinkToDocumentation(
            "reference_guide/ref_application_group.html",
            "ref_app_interface_preference",
            true);

    /**
     * Page-level entry for ref_data_mapping_group.html. Five capitalised tokens and three
     * lower-case "ref_data_mapping_" tokens follow.
     */
    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP = new LinkToDocumentation(
        "reference_guide/ref_data_mapping_group.html",
        null,
        true);

    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_ADDITIONALFIELDMAPPING1FCE_64 =
        new LinkToDocumentation(
            "reference_guide/ref_data_mapping_group.html",
            "AdditionalFieldMapping1fce_64",
            true);

    /**
     * Placed after "AdditionalFieldMapping1fce_64" because, at the character following
     * "AdditionalFieldMapping", '1' has a lower code than 'T'.
     */
    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_ADDITIONALFIELDMAPPINGTRANSFORMATION1D66_65 =
        new LinkToDocumentation(
            "reference_guide/ref_data_mapping_group.html",
            "AdditionalFieldMappingTransformation1d66_65",
            true);

    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_FIELDMAPPING4AF_62 =
        new LinkToDocumentation(
            "reference_guide/ref_data_mapping_group.html",
            "FieldMapping4af_62",
            true);

    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_FIELDMAPPINGTRANSFORMATION18EC_63 =
        new LinkToDocumentation(
            "reference_guide/ref_data_mapping_group.html",
            "FieldMappingTransformation18ec_63",
            true);

    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_TABLEMAPPING1337_61 = new LinkToDocumentation(
        "reference_guide/ref_data_mapping_group.html",
        "TableMapping1337_61",
        true);

    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_REF_DATA_MAPPING_FIELD_MAPPING_PREFERENCE =
        new LinkToDocumentation(
            "reference_guide/ref_data_mapping_group.html",
            "ref_data_mapping_field_mapping_preference",
            true);

    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_REF_DATA_MAPPING_GROUP_TOP =
        new LinkToDocumentation(
            "reference_guide/ref_data_mapping_group.html",
            "ref_data_mapping_group_top",
            true);

    public static final LinkToDocumentation REF_DATA_MAPPING_GROUP_REF_DATA_MAPPING_TABLE_MAPPING_PREFERENCE =
        new LinkToDocumentation(
            "reference_guide/ref_data_mapping_group.html",
            "ref_data_mapping_table_mapping_preference",
            true);

    /**
     * The two capitalised tokens on ref_data_model_group.html are ordered by their leading text,
     * Field before Table, whatever their trailing characters.
     */
    public static final LinkToDocumentation REF_DATA_MODEL_GROUP = new LinkToDocumentation(
        "reference_guide/ref_data_model_group.html",
        null,
        true);

    public static final LinkToDocumentation REF_DATA_MODEL_GROUP_FIELD151B_59 = new LinkToDocumentation(
        "reference_guide/ref_data_model_group.html",
        "Field151b_59",
        true);

    public static final LinkToDocumentation REF_DATA_MODEL_GROUP_TABLE1AA2_58 = new LinkToDocumentation(
        "reference_guide/ref_data_model_group.html",
        "Table1aa2_58",
        true);

    public static final LinkToDocumentation REF_DATA_MODEL_GROUP_REF_DATA_MODEL_GROUP_TOP =
        new LinkToDocumentation(
            "reference_guide/ref_data_model_group.html",
            "ref_data_model_group_top",
            true);

    /**
     * Page-level entry for ref_export_csv.html. The first token entry below repeats the page stem,
     * so its field doubles to REF_EXPORT_CSV_REF_EXPORT_CSV; that field is separate from this one,
     * whose second argument is null.
     */
    public static final LinkToDocumentation REF_EXPORT_CSV = new LinkToDocumentation(
        "reference_guide/ref_export_csv.html",
        null,
        true);

    public static final LinkToDocumentation REF_EXPORT_CSV_REF_EXPORT_CSV = new LinkToDocumentation(
        "reference_guide/ref_export_csv.html",
        "ref_export_csv",
        true);

    public static final LinkToDocumentation REF_EXPORT_CSV_REF_EXPORT_CSV_COLUMN_MAPPING_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_export_csv.html",
            "ref_export_csv_column_mapping_page",
            true);

    public static final LinkToDocumentation REF_EXPORT_CSV_REF_EXPORT_CSV_CONFIG_PAGE = new LinkToDocumentation(
        "reference_guide/ref_export_csv.html",
        "ref_export_csv_config_page",
        true);

    public static final LinkToDocumentation REF_EXPORT_EXCEL = new LinkToDocumentation(
        "reference_guide/ref_export_excel.html",
        null,
        true);

    public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_COLUMN_MAPPING_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_export_excel.html",
            "ref_export_excel_column_mapping_page",
            true);

    public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_CONFIG_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_export_excel.html",
            "ref_export_excel_config_page",
            true);

    /**
     * "ref_export_excel_config_table_page" comes after "ref_export_excel_config_page" because 't'
     * follows 'p' at the first character where they differ.
     */
    public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_CONFIG_TABLE_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_export_excel.html",
            "ref_export_excel_config_table_page",
            true);

    public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_TABLE_MAPPING_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_export_excel.html",
            "ref_export_excel_table_mapping_page",
            true);

    public static final LinkToDocumentation REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_TOP = new LinkToDocumentation(
        "reference_guide/ref_export_excel.html",
        "ref_export_excel_top",
        true);

    /**
     * ref_export_sql.html has three token entries below: config_page, results_page and top, in
     * that text order.
     */
    public static final LinkToDocumentation REF_EXPORT_SQL = new LinkToDocumentation(
        "reference_guide/ref_export_sql.html",
        null,
        true);

    public static final LinkToDocumentation REF_EXPORT_SQL_REF_EXPORT_SQL_CONFIG_PAGE = new LinkToDocumentation(
        "reference_guide/ref_export_sql.html",
        "ref_export_sql_config_page",
        true);

    public static final LinkToDocumentation REF_EXPORT_SQL_REF_EXPORT_SQL_RESULTS_PAGE = new LinkToDocumentation(
        "reference_guide/ref_export_sql.html",
        "ref_export_sql_results_page",
        true);

    public static final LinkToDocumentation REF_EXPORT_SQL_REF_EXPORT_SQL_TOP = new LinkToDocumentation(
        "reference_guide/ref_export_sql.html",
        "ref_export_sql_top",
        true);

    /**
     * ref_export_xml.html follows the same pattern as the CSV page, with one token that repeats
     * the page stem and one config_page token.
     */
    public static final LinkToDocumentation REF_EXPORT_XML = new LinkToDocumentation(
        "reference_guide/ref_export_xml.html",
        null,
        true);

    public static final LinkToDocumentation REF_EXPORT_XML_REF_EXPORT_XML = new LinkToDocumentation(
        "reference_guide/ref_export_xml.html",
        "ref_export_xml",
        true);

    public static final LinkToDocumentation REF_EXPORT_XML_REF_EXPORT_XML_CONFIG_PAGE = new LinkToDocumentation(
        "reference_guide/ref_export_xml.html",
        "ref_export_xml_config_page",
        true);

    /**
     * Page-level entry for ref_import_csv.html. Its tokens follow in the order
     * column_mapping_page, config_page, pref_page, simulation_page, top, after the shared
     * "ref_import_csv_" part.
     */
    public static final LinkToDocumentation REF_IMPORT_CSV = new LinkToDocumentation(
        "reference_guide/ref_import_csv.html",
        null,
        true);

    public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_COLUMN_MAPPING_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_import_csv.html",
            "ref_import_csv_column_mapping_page",
            true);

    public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_CONFIG_PAGE = new LinkToDocumentation(
        "reference_guide/ref_import_csv.html",
        "ref_import_csv_config_page",
        true);

    public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_PREF_PAGE = new LinkToDocumentation(
        "reference_guide/ref_import_csv.html",
        "ref_import_csv_pref_page",
        true);

    public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_SIMULATION_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_import_csv.html",
            "ref_import_csv_simulation_page",
            true);

    public static final LinkToDocumentation REF_IMPORT_CSV_REF_IMPORT_CSV_TOP = new LinkToDocumentation(
        "reference_guide/ref_import_csv.html",
        "ref_import_csv_top",
        true);

    public static final LinkToDocumentation REF_IMPORT_EXCEL = new LinkToDocumentation(
        "reference_guide/ref_import_excel.html",
        null,
        true);

    /**
     * The token equals the page stem, so it sorts ahead of the longer "ref_import_excel_..."
     * tokens that begin with it.
     */
    public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL = new LinkToDocumentation(
        "reference_guide/ref_import_excel.html",
        "ref_import_excel",
        true);

    public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_COLUMN_MAPPING_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_import_excel.html",
            "ref_import_excel_column_mapping_page",
            true);

    public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_CONFIG_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_import_excel.html",
            "ref_import_excel_config_page",
            true);

    public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_PREF_PAGE = new LinkToDocumentation(
        "reference_guide/ref_import_excel.html",
        "ref_import_excel_pref_page",
        true);

    public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_SIMULATION_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_import_excel.html",
            "ref_import_excel_simulation_page",
            true);

    public static final LinkToDocumentation REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_TABLE_MAPPING_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_import_excel.html",
            "ref_import_excel_table_mapping_page",
            true);

    /**
     * ref_import_sql.html mirrors the export SQL page's tokens, adding a column_mapping_page token
     * that sorts first.
     */
    public static final LinkToDocumentation REF_IMPORT_SQL = new LinkToDocumentation(
        "reference_guide/ref_import_sql.html",
        null,
        true);

    public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_COLUMN_MAPPING_PAGE =
        new LinkToDocumentation(
            "reference_guide/ref_import_sql.html",
            "ref_import_sql_column_mapping_page",
            true);

    public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_CONFIG_PAGE = new LinkToDocumentation(
        "reference_guide/ref_import_sql.html",
        "ref_import_sql_config_page",
        true);

    public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_RESULTS_PAGE = new LinkToDocumentation(
        "reference_guide/ref_import_sql.html",
        "ref_import_sql_results_page",
        true);

    public static final LinkToDocumentation REF_IMPORT_SQL_REF_IMPORT_SQL_TOP = new LinkToDocumentation(
        "reference_guide/ref_import_sql.html",
        "ref_import_sql_top",
        true);

    public static final LinkToDocumentation REF_IMPORT_XML = new LinkToDocumentation(
        "reference_guide/ref_import_xml.html",
        null,
        true);

    public static final LinkToDocumentation REF_IMPORT_XML_REF_IMPORT_XML = new LinkToDocumentation(
        "reference_guide/ref_import_xml.html",
        "ref_import_xml",
        true);

    /**
     * ref_path_group.html has one token entry below, for its "_top" token.
     */
    public static final LinkToDocumentation REF_PATH_GROUP = new LinkToDocumentation(
        "reference_guide/ref_path_group.html",
        null,
        true);

    public static final LinkToDocumentation REF_PATH_GROUP_REF_PATH_GROUP_TOP = new LinkToDocumentation(
        "reference_guide/ref_path_group.html",
        "ref_path_group_top",
        true);

    /**
     * Page-level entry for ref_reference_data_group.html, which has the most tokens in this group.
     * Capitalised tokens come first, followed by four lower-case "ref_reference_data_" tokens.
     */
    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP = new LinkToDocumentation(
        "reference_guide/ref_reference_data_group.html",
        null,
        true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_APPLICATIONTYPE680_67 =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "ApplicationType680_67",
            true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_DATATYPEFF_69 = new LinkToDocumentation(
        "reference_guide/ref_reference_data_group.html",
        "DataTypeff_69",
        true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_MAPPINGTYPE21B4_70 = new LinkToDocumentation(
        "reference_guide/ref_reference_data_group.html",
        "MappingType21b4_70",
        true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_PREDEFINEDAPPLICATIONTYPE1FA8_68 =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "PredefinedApplicationType1fa8_68",
            true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_PREDEFINEDMAPPINGTYPE1336_71 =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "PredefinedMappingType1336_71",
            true);

    /**
     * PredefinedTransformationFunction follows PredefinedMappingType because, after "Predefined",
     * 'T' comes after 'M'.
     */
    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_PREDEFINEDTRANSFORMATIONFUNCTIONDA1_73 =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "PredefinedTransformationFunctionda1_73",
            true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_TRANSFORMATIONFUNCTIONA05_72 =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "TransformationFunctiona05_72",
            true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_DATE_TIME_PATTERN =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "ref_reference_data_date_time_pattern",
            true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_GROUP_TOP =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "ref_reference_data_group_top",
            true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_STYLE_PREF =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "ref_reference_data_style_pref",
            true);

    public static final LinkToDocumentation REF_REFERENCE_DATA_GROUP_REF_REFERENCE_DATA_VALIDATOR =
        new LinkToDocumentation(
            "reference_guide/ref_reference_data_group.html",
            "ref_reference_data_validator",
            true);

    public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP = new LinkToDocumentation(
        "reference_guide/ref_semantic_model_group.html",
        null,
        true);

    public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_OBJECTCLASSADF_54 =
        new LinkToDocumentation(
            "reference_guide/ref_semantic_model_group.html",
            "ObjectClassadf_54",
            true);

    /**
     * "Property1948_56" precedes "PropertyByObjectClassa7a_55" because, after "Property", '1'
     * sorts before 'B'.
     */
    public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_PROPERTY1948_56 = new LinkToDocumentation(
        "reference_guide/ref_semantic_model_group.html",
        "Property1948_56",
        true);

    public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_PROPERTYBYOBJECTCLASSA7A_55 =
        new LinkToDocumentation(
            "reference_guide/ref_semantic_model_group.html",
            "PropertyByObjectClassa7a_55",
            true);

    public static final LinkToDocumentation REF_SEMANTIC_MODEL_GROUP_REF_SEMANTIC_MODEL_GROUP_TOP =
        new LinkToDocumentation(
            "reference_guide/ref_semantic_model_group.html",
            "ref_semantic_model_group_top",
            true);

    /**
     * Page-level entry for ref_services.html. Two capitalised "ServiceClean" tokens follow,
     * ordered All before Unused, and then three lower-case "ref_services_" tokens.
     */
    public static final LinkToDocumentation REF_SERVICES = new LinkToDocumentation(
        "reference_guide/ref_services.html",
        null,
        true);

    public static final LinkToDocumentation REF_SERVICES_SERVICECLEANALLCONFIGURATION8E7_43 =
        new LinkToDocumentation(
            "reference_guide/ref_services.html",
            "ServiceCleanAllConfiguration8e7_43",
            true);

    public static final LinkToDocumentation REF_SERVICES_SERVICECLEANUNUSEDPATHS2550_44 =
        new LinkToDocumentation(
            "reference_guide/ref_services.html",
            "ServiceCleanUnusedPaths2550_44",
            true);

    public static final LinkToDocumentation REF_SERVICES_REF_SERVICES_APPLICATION_TYPE =
        new LinkToDocumentation(
            "reference_guide/ref_services.html",
            "ref_services_application_type",
            true);

    public static final LinkToDocumentation REF_SERVICES_REF_SERVICES_IMPORT_EXPORT_CONFIGURATION =
        new LinkToDocumentation(
            "reference_guide/ref_services.html",
            "ref_services_import_export_configuration",
            true);

    public static final LinkToDocumentation REF_SERVICES_REF_SERVICES_OVERVIEW = new LinkToDocumentation(
        "reference_guide/ref_services.html",
        "ref_services_overview",
        true);

    /**
     * Last page of the group; ref_transfer_opts.html has only this page-level entry.
     */
    public static final LinkToDocumentation REF_TRANSFER_OPTS = new LinkToDocumentation(
        "reference_guide/ref_transfer_opts.html",
        null,
        true);

  }

  /**
   * Holds a single entry under the license/ folder. The outer class's LICENCE_LINK also points
   * into license/, but it names a different file and passes false instead of true.
   */
  public static final class LICENSE {
    public static final LinkToDocumentation LICENSES_TIBCO2 = new LinkToDocumentation(
        "license/licenses_tibco2.html",
        null,
        true);

  }

  /**
   * Single entry for content/index.html. It is a separate object from the outer
   * DOCUMENTATION_INDEX, which uses a bare index.html with no folder and passes false.
   */
  public static final class CONTENT {
    public static final LinkToDocumentation INDEX = new LinkToDocumentation(
        "content/index.html",
        null,
        true);
  }

  /**
   * Holds the entries under the ddm_userguide/ folder, whose page files have mixed-case names such
   * as Appendix_dynamicDataModeling.html. Field names upper-case the file stem, so a path cannot
   * be rebuilt from its field name and has to be read from the string.
   */
  public static final class DDM_USERGUIDE {
    public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING = new LinkToDocumentation(
        "ddm_userguide/Appendix_dynamicDataModeling.html",
        null,
        true);

    /**
     * The token here repeats the page stem with a topPage suffix. It sorts before DatabaseList and
     * SqlStatement because 'A' comes first.
     */
    public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING_APPENDIX_DYNAMICDATAMODELING_TOPPAGE =
        new LinkToDocumentation(
            "ddm_userguide/Appendix_dynamicDataModeling.html",
            "Appendix_dynamicDataModeling_topPage",
            true);

    public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING_DATABASELIST15CE_19 = new LinkToDocumentation(
        "ddm_userguide/Appendix_dynamicDataModeling.html",
        "DatabaseList15ce_19",
        true);

    public static final LinkToDocumentation APPENDIX_DYNAMICDATAMODELING_SQLSTATEMENT1FF9_18 =
        new LinkToDocumentation(
            "ddm_userguide/Appendix_dynamicDataModeling.html",
            "SqlStatement1ff9_18",
            true);

    /**
     * The page stem keeps its single underscore in the field name:
     * ConfiguringDynamicDataModeling_dynamicDataModeling becomes
     * CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING.
     */
    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            null,
            true);

    /**
     * The name joins the page stem with a token that repeats it, so the same words appear twice.
     * As everywhere else, nothing is shortened.
     */
    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_TOPPAGE =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            "ConfiguringDynamicDataModeling_dynamicDataModeling_topPage",
            true);

    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_DATAMODEL1CAE_12 =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            "DataModel1cae_12",
            true);

    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_FIELD19E2_14 =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            "Field19e2_14",
            true);

    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_GLOBALVIEW1D24_11 =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            "GlobalView1d24_11",
            true);

    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_PERMISSIONUSERPROFILEAF6_15 =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            "PermissionUserProfileaf6_15",
            true);

    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_REFERENCEDATATYPEMAPPING1447_16 =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            "ReferenceDataTypeMapping1447_16",
            true);

    public static final LinkToDocumentation CONFIGURINGDYNAMICDATAMODELING_DYNAMICDATAMODELING_TABLEED3_13 =
        new LinkToDocumentation(
            "ddm_userguide/ConfiguringDynamicDataModeling_dynamicDataModeling.html",
            "Tableed3_13",
            true);

    /**
     * Overview_dynamicDataModeling.html sorts between the Configuring and UserOperations pages on
     * its first letter, and has one topPage token below.
     */
    public static final LinkToDocumentation OVERVIEW_DYNAMICDATAMODELING = new LinkToDocumentation(
        "ddm_userguide/Overview_dynamicDataModeling.html",
        null,
        true);

    public static final LinkToDocumentation OVERVIEW_DYNAMICDATAMODELING_OVERVIEW_DYNAMICDATAMODELING_TOPPAGE =
        new LinkToDocumentation(
            "ddm_userguide/Overview_dynamicDataModeling.html",
            "Overview_dynamicDataModeling_topPage",
            true);

    /**
     * Page-level entry for UserOperations_dynamicDataModeling.html. Its tokens sort CreatingAnXsd
     * first, then the three GeneratingADataModelFrom tokens, ordered Ddl, Excel, Xml.
     */
    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING = new LinkToDocumentation(
        "ddm_userguide/UserOperations_dynamicDataModeling.html",
        null,
        true);

    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_CREATINGANXSDFILEWITHTHEGENERATEXSDSERVICE840_9 =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "CreatingAnXsdFileWithTheGenerateXsdService840_9",
            true);

    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_GENERATINGADATAMODELFROMDDLFORMAT339_8 =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "GeneratingADataModelFromDdlFormat339_8",
            true);

    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_GENERATINGADATAMODELFROMEXCEL15CF_4 =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "GeneratingADataModelFromExcel15cf_4",
            true);

    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_GENERATINGADATAMODELFROMXMLFORMAT207A_7 =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "GeneratingADataModelFromXmlFormat207a_7",
            true);

    /**
     * The topPage token sits between the "Generating..." and "Using..." tokens: 'U' follows 'G',
     * and "UserOperations" precedes "UsingAn" because 'e' comes before 'i'.
     */
    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USEROPERATIONS_DYNAMICDATAMODELING_TOPPAGE =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "UserOperations_dynamicDataModeling_topPage",
            true);

    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USINGANEXCELLAYOUTCONTAININGADATAMODELSSTRUCTURE6EA_5 =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "UsingAnExcelLayoutContainingADataModelsStructure6ea_5",
            true);

    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USINGANEXCELLAYOUTCONTAININGDATAVALUES9B6_6 =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "UsingAnExcelLayoutContainingDataValues9b6_6",
            true);

    public static final LinkToDocumentation USEROPERATIONS_DYNAMICDATAMODELING_USINGTHEGENERATEFROMFILESERVICETOIMPORT5D3_3 =
        new LinkToDocumentation(
            "ddm_userguide/UserOperations_dynamicDataModeling.html",
            "UsingTheGenerateFromFileServiceToImport5d3_3",
            true);

  }

  /**
   * Unlike the nested groups, the outer-class constants pass false as the third argument and are
   * not tied to one folder; this one is a bare index.html. Reading it initialises only the outer
   * class, creating just this value and LICENCE_LINK without building any nested group.
   */
  public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation("index.html",
      null, false);

  /**
   * Points at license/license.html with a null second argument and false. It shares the license/
   * folder with the LICENSE group's entry, but it lives on the outer class and is initialised with
   * it.
   */
  public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation("license/license.html",
      null, false);
}
