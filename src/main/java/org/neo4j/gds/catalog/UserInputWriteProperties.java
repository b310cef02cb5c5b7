package org.neo4j.gds.catalog;

/**
 * The write-property specs under the name the older catalog configs use.
 */
public class UserInputWriteProperties extends org.neo4j.gds.applications.graphstorecatalog.UserInputWriteProperties {

    protected UserInputWriteProperties() {}
}
