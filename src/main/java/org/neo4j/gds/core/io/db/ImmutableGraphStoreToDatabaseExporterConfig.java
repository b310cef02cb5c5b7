package org.neo4j.gds.core.io.db;

import com.neo4j.gds.shaded.org.immutables.value.Generated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.neo4j.gds.PropertyMappings;
import org.neo4j.gds.config.BaseConfig;
import org.neo4j.gds.config.JobIdConfig;
import org.neo4j.gds.core.io.GraphStoreExporterBaseConfig;
import org.neo4j.gds.core.utils.progress.JobId;
import org.neo4j.internal.batchimport.Configuration;

@Generated(
    from = "GraphStoreToDatabaseExporterConfig",
    generator = "Immutables"
)
@SuppressWarnings({"all"})
public final class ImmutableGraphStoreToDatabaseExporterConfig implements GraphStoreToDatabaseExporterConfig {
    private final String usernameOverride;
    private final boolean sudo;
    private final boolean logProgress;
    private final Collection<String> configKeys;
    private final transient Map<String, Object> toMap;
    private final String defaultRelationshipType;
    private final int writeConcurrency;
    private final int batchSize;
    private final PropertyMappings additionalNodeProperties;
    private final JobId jobId;
    private final String dbName;
    private final boolean enableDebugLog;
    private final long executionMonitorCheckMillis;
    private final Optional<Long> pageCacheMemory;
    private final String recordFormat;
    private final boolean force;
    private final boolean highIO;
    private final boolean useBadCollector;
    private final Configuration toBatchImporterConfig;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;

    private ImmutableGraphStoreToDatabaseExporterConfig(
          String defaultRelationshipType,
          int writeConcurrency,
          int batchSize,
          String dbName,
          boolean enableDebugLog,
          long executionMonitorCheckMillis,
          Optional<Long> pageCacheMemory,
          String recordFormat,
          boolean force,
          boolean highIO,
          boolean useBadCollector,
          Configuration toBatchImporterConfig) {
        initShim.defaultRelationshipType(Objects.requireNonNull(defaultRelationshipType, "defaultRelationshipType"));
        initShim.writeConcurrency(writeConcurrency);
        initShim.batchSize(batchSize);
        this.dbName = Objects.requireNonNull(dbName, "dbName");
        initShim.enableDebugLog(enableDebugLog);
        initShim.executionMonitorCheckMillis(executionMonitorCheckMillis);
        initShim.pageCacheMemory(Objects.requireNonNull(pageCacheMemory, "pageCacheMemory"));
        initShim.recordFormat(Objects.requireNonNull(recordFormat, "recordFormat"));
        initShim.force(force);
        initShim.highIO(highIO);
        initShim.useBadCollector(useBadCollector);
        initShim.toBatchImporterConfig(Objects.requireNonNull(toBatchImporterConfig, "toBatchImporterConfig"));
        this.usernameOverride = null;
        this.sudo = initShim.sudo();
        this.logProgress = initShim.logProgress();
        this.configKeys = initShim.configKeys();
        this.toMap = initShim.toMap();
        this.defaultRelationshipType = initShim.defaultRelationshipType();
        this.writeConcurrency = initShim.writeConcurrency();
        this.batchSize = initShim.batchSize();
        this.additionalNodeProperties = initShim.additionalNodeProperties();
        this.jobId = initShim.jobId();
        this.enableDebugLog = initShim.enableDebugLog();
        this.executionMonitorCheckMillis = initShim.executionMonitorCheckMillis();
        this.pageCacheMemory = initShim.pageCacheMemory();
        this.recordFormat = initShim.recordFormat();
        this.force = initShim.force();
        this.highIO = initShim.highIO();
        this.useBadCollector = initShim.useBadCollector();
        this.toBatchImporterConfig = initShim.toBatchImporterConfig();
        this.initShim = null;
    }

    private ImmutableGraphStoreToDatabaseExporterConfig(Builder builder) {
        this.usernameOverride = builder.usernameOverride;
        this.dbName = builder.dbName;
        if (builder.sudoIsSet()) {
            initShim.sudo(builder.sudo);
        }
        if (builder.logProgressIsSet()) {
            initShim.logProgress(builder.logProgress);
        }
        if (builder.configKeys != null) {
            initShim.configKeys(builder.configKeys);
        }
        if (builder.defaultRelationshipType != null) {
            initShim.defaultRelationshipType(builder.defaultRelationshipType);
        }
        if (builder.writeConcurrencyIsSet()) {
            initShim.writeConcurrency(builder.writeConcurrency);
        }
        if (builder.batchSizeIsSet()) {
            initShim.batchSize(builder.batchSize);
        }
        if (builder.additionalNodeProperties != null) {
            initShim.additionalNodeProperties(builder.additionalNodeProperties);
        }
        if (builder.jobId != null) {
            initShim.jobId(builder.jobId);
        }
        if (builder.enableDebugLogIsSet()) {
            initShim.enableDebugLog(builder.enableDebugLog);
        }
        if (builder.executionMonitorCheckMillisIsSet()) {
            initShim.executionMonitorCheckMillis(builder.executionMonitorCheckMillis);
        }
        if (builder.pageCacheMemory != null) {
            initShim.pageCacheMemory(builder.pageCacheMemory);
        }
        if (builder.recordFormat != null) {
            initShim.recordFormat(builder.recordFormat);
        }
        if (builder.forceIsSet()) {
            initShim.force(builder.force);
        }
        if (builder.highIOIsSet()) {
            initShim.highIO(builder.highIO);
        }
        if (builder.useBadCollectorIsSet()) {
            initShim.useBadCollector(builder.useBadCollector);
        }
        if (builder.toBatchImporterConfig != null) {
            initShim.toBatchImporterConfig(builder.toBatchImporterConfig);
        }
        this.sudo = initShim.sudo();
        this.logProgress = initShim.logProgress();
        this.configKeys = initShim.configKeys();
        this.toMap = initShim.toMap();
        this.defaultRelationshipType = initShim.defaultRelationshipType();
        this.writeConcurrency = initShim.writeConcurrency();
        this.batchSize = initShim.batchSize();
        this.additionalNodeProperties = initShim.additionalNodeProperties();
        this.jobId = initShim.jobId();
        this.enableDebugLog = initShim.enableDebugLog();
        this.executionMonitorCheckMillis = initShim.executionMonitorCheckMillis();
        this.pageCacheMemory = initShim.pageCacheMemory();
        this.recordFormat = initShim.recordFormat();
        this.force = initShim.force();
        this.highIO = initShim.highIO();
        this.useBadCollector = initShim.useBadCollector();
        this.toBatchImporterConfig = initShim.toBatchImporterConfig();
        this.initShim = null;
    }

    private ImmutableGraphStoreToDatabaseExporterConfig(
            String usernameOverride,
            boolean sudo,
            boolean logProgress,
            Collection<String> configKeys,
            String defaultRelationshipType,
            int writeConcurrency,
            int batchSize,
            PropertyMappings additionalNodeProperties,
            JobId jobId,
            String dbName,
            boolean enableDebugLog,
            long executionMonitorCheckMillis,
            Optional<Long> pageCacheMemory,
            String recordFormat,
            boolean force,
            boolean highIO,
            boolean useBadCollector,
            Configuration toBatchImporterConfig) {
        this.usernameOverride = usernameOverride;
        initShim.sudo(sudo);
        initShim.logProgress(logProgress);
        initShim.configKeys(configKeys);
        initShim.defaultRelationshipType(defaultRelationshipType);
        initShim.writeConcurrency(writeConcurrency);
        initShim.batchSize(batchSize);
        initShim.additionalNodeProperties(additionalNodeProperties);
        initShim.jobId(jobId);
        this.dbName = dbName;
        initShim.enableDebugLog(enableDebugLog);
        initShim.executionMonitorCheckMillis(executionMonitorCheckMillis);
        initShim.pageCacheMemory(pageCacheMemory);
        initShim.recordFormat(recordFormat);
        initShim.force(force);
        initShim.highIO(highIO);
        initShim.useBadCollector(useBadCollector);
        initShim.toBatchImporterConfig(toBatchImporterConfig);
        this.sudo = initShim.sudo();
        this.logProgress = initShim.logProgress();
        this.configKeys = initShim.configKeys();
        this.toMap = initShim.toMap();
        this.defaultRelationshipType = initShim.defaultRelationshipType();
        this.writeConcurrency = initShim.writeConcurrency();
        this.batchSize = initShim.batchSize();
        this.additionalNodeProperties = initShim.additionalNodeProperties();
        this.jobId = initShim.jobId();
        this.enableDebugLog = initShim.enableDebugLog();
        this.executionMonitorCheckMillis = initShim.executionMonitorCheckMillis();
        this.pageCacheMemory = initShim.pageCacheMemory();
        this.recordFormat = initShim.recordFormat();
        this.force = initShim.force();
        this.highIO = initShim.highIO();
        this.useBadCollector = initShim.useBadCollector();
        this.toBatchImporterConfig = initShim.toBatchImporterConfig();
        this.initShim = null;
    }

    private transient volatile InitShim initShim = new InitShim();

    @Generated(
        from = "GraphStoreToDatabaseExporterConfig",
        generator = "Immutables"
    )
    private final class InitShim {
        private byte sudoBuildStage = STAGE_UNINITIALIZED;
        private boolean sudo;

        boolean sudo() {
            if (sudoBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (sudoBuildStage == STAGE_UNINITIALIZED) {
                sudoBuildStage = STAGE_INITIALIZING;
                this.sudo = ImmutableGraphStoreToDatabaseExporterConfig.this.sudoInitialize();
                sudoBuildStage = STAGE_INITIALIZED;
            }
            return this.sudo;
        }

        void sudo(boolean sudo) {
            this.sudo = sudo;
            sudoBuildStage = STAGE_INITIALIZED;
        }

        private byte logProgressBuildStage = STAGE_UNINITIALIZED;
        private boolean logProgress;

        boolean logProgress() {
            if (logProgressBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (logProgressBuildStage == STAGE_UNINITIALIZED) {
                logProgressBuildStage = STAGE_INITIALIZING;
                this.logProgress = ImmutableGraphStoreToDatabaseExporterConfig.this.logProgressInitialize();
                logProgressBuildStage = STAGE_INITIALIZED;
            }
            return this.logProgress;
        }

        void logProgress(boolean logProgress) {
            this.logProgress = logProgress;
            logProgressBuildStage = STAGE_INITIALIZED;
        }

        private byte configKeysBuildStage = STAGE_UNINITIALIZED;
        private Collection<String> configKeys;

        Collection<String> configKeys() {
            if (configKeysBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (configKeysBuildStage == STAGE_UNINITIALIZED) {
                configKeysBuildStage = STAGE_INITIALIZING;
                this.configKeys = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.configKeysInitialize(), "configKeys");
                configKeysBuildStage = STAGE_INITIALIZED;
            }
            return this.configKeys;
        }

        void configKeys(Collection<String> configKeys) {
            this.configKeys = configKeys;
            configKeysBuildStage = STAGE_INITIALIZED;
        }

        private byte toMapBuildStage = STAGE_UNINITIALIZED;
        private Map<String, Object> toMap;

        Map<String, Object> toMap() {
            if (toMapBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (toMapBuildStage == STAGE_UNINITIALIZED) {
                toMapBuildStage = STAGE_INITIALIZING;
                this.toMap = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.toMapInitialize(), "toMap");
                toMapBuildStage = STAGE_INITIALIZED;
            }
            return this.toMap;
        }

        private byte defaultRelationshipTypeBuildStage = STAGE_UNINITIALIZED;
        private String defaultRelationshipType;

        String defaultRelationshipType() {
            if (defaultRelationshipTypeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (defaultRelationshipTypeBuildStage == STAGE_UNINITIALIZED) {
                defaultRelationshipTypeBuildStage = STAGE_INITIALIZING;
                this.defaultRelationshipType = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.defaultRelationshipTypeInitialize(), "defaultRelationshipType");
                defaultRelationshipTypeBuildStage = STAGE_INITIALIZED;
            }
            return this.defaultRelationshipType;
        }

        void defaultRelationshipType(String defaultRelationshipType) {
            this.defaultRelationshipType = defaultRelationshipType;
            defaultRelationshipTypeBuildStage = STAGE_INITIALIZED;
        }

        private byte writeConcurrencyBuildStage = STAGE_UNINITIALIZED;
        private int writeConcurrency;

        int writeConcurrency() {
            if (writeConcurrencyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (writeConcurrencyBuildStage == STAGE_UNINITIALIZED) {
                writeConcurrencyBuildStage = STAGE_INITIALIZING;
                this.writeConcurrency = ImmutableGraphStoreToDatabaseExporterConfig.this.writeConcurrencyInitialize();
                writeConcurrencyBuildStage = STAGE_INITIALIZED;
            }
            return this.writeConcurrency;
        }

        void writeConcurrency(int writeConcurrency) {
            this.writeConcurrency = writeConcurrency;
            writeConcurrencyBuildStage = STAGE_INITIALIZED;
        }

        private byte batchSizeBuildStage = STAGE_UNINITIALIZED;
        private int batchSize;

        int batchSize() {
            if (batchSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (batchSizeBuildStage == STAGE_UNINITIALIZED) {
                batchSizeBuildStage = STAGE_INITIALIZING;
                this.batchSize = ImmutableGraphStoreToDatabaseExporterConfig.this.batchSizeInitialize();
                batchSizeBuildStage = STAGE_INITIALIZED;
            }
            return this.batchSize;
        }

        void batchSize(int batchSize) {
            this.batchSize = batchSize;
            batchSizeBuildStage = STAGE_INITIALIZED;
        }

        private byte additionalNodePropertiesBuildStage = STAGE_UNINITIALIZED;
        private PropertyMappings additionalNodeProperties;

        PropertyMappings additionalNodeProperties() {
            if (additionalNodePropertiesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (additionalNodePropertiesBuildStage == STAGE_UNINITIALIZED) {
                additionalNodePropertiesBuildStage = STAGE_INITIALIZING;
                this.additionalNodeProperties = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.additionalNodePropertiesInitialize(), "additionalNodeProperties");
                additionalNodePropertiesBuildStage = STAGE_INITIALIZED;
            }
            return this.additionalNodeProperties;
        }

        void additionalNodeProperties(PropertyMappings additionalNodeProperties) {
            this.additionalNodeProperties = additionalNodeProperties;
            additionalNodePropertiesBuildStage = STAGE_INITIALIZED;
        }

        private byte jobIdBuildStage = STAGE_UNINITIALIZED;
        private JobId jobId;

        JobId jobId() {
            if (jobIdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (jobIdBuildStage == STAGE_UNINITIALIZED) {
                jobIdBuildStage = STAGE_INITIALIZING;
                this.jobId = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.jobIdInitialize(), "jobId");
                jobIdBuildStage = STAGE_INITIALIZED;
            }
            return this.jobId;
        }

        void jobId(JobId jobId) {
            this.jobId = jobId;
            jobIdBuildStage = STAGE_INITIALIZED;
        }

        private byte enableDebugLogBuildStage = STAGE_UNINITIALIZED;
        private boolean enableDebugLog;

        boolean enableDebugLog() {
            if (enableDebugLogBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (enableDebugLogBuildStage == STAGE_UNINITIALIZED) {
                enableDebugLogBuildStage = STAGE_INITIALIZING;
                this.enableDebugLog = ImmutableGraphStoreToDatabaseExporterConfig.this.enableDebugLogInitialize();
                enableDebugLogBuildStage = STAGE_INITIALIZED;
            }
            return this.enableDebugLog;
        }

        void enableDebugLog(boolean enableDebugLog) {
            this.enableDebugLog = enableDebugLog;
            enableDebugLogBuildStage = STAGE_INITIALIZED;
        }

        private byte executionMonitorCheckMillisBuildStage = STAGE_UNINITIALIZED;
        private long executionMonitorCheckMillis;

        long executionMonitorCheckMillis() {
            if (executionMonitorCheckMillisBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (executionMonitorCheckMillisBuildStage == STAGE_UNINITIALIZED) {
                executionMonitorCheckMillisBuildStage = STAGE_INITIALIZING;
                this.executionMonitorCheckMillis = ImmutableGraphStoreToDatabaseExporterConfig.this.executionMonitorCheckMillisInitialize();
                executionMonitorCheckMillisBuildStage = STAGE_INITIALIZED;
            }
            return this.executionMonitorCheckMillis;
        }

        void executionMonitorCheckMillis(long executionMonitorCheckMillis) {
            this.executionMonitorCheckMillis = executionMonitorCheckMillis;
            executionMonitorCheckMillisBuildStage = STAGE_INITIALIZED;
        }

        private byte pageCacheMemoryBuildStage = STAGE_UNINITIALIZED;
        private Optional<Long> pageCacheMemory;

        Optional<Long> pageCacheMemory() {
            if (pageCacheMemoryBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (pageCacheMemoryBuildStage == STAGE_UNINITIALIZED) {
                pageCacheMemoryBuildStage = STAGE_INITIALIZING;
                this.pageCacheMemory = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.pageCacheMemoryInitialize(), "pageCacheMemory");
                pageCacheMemoryBuildStage = STAGE_INITIALIZED;
            }
            return this.pageCacheMemory;
        }

        void pageCacheMemory(Optional<Long> pageCacheMemory) {
            this.pageCacheMemory = pageCacheMemory;
            pageCacheMemoryBuildStage = STAGE_INITIALIZED;
        }

        private byte recordFormatBuildStage = STAGE_UNINITIALIZED;
        private String recordFormat;

        String recordFormat() {
            if (recordFormatBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (recordFormatBuildStage == STAGE_UNINITIALIZED) {
                recordFormatBuildStage = STAGE_INITIALIZING;
                this.recordFormat = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.recordFormatInitialize(), "recordFormat");
                recordFormatBuildStage = STAGE_INITIALIZED;
            }
            return this.recordFormat;
        }

        void recordFormat(String recordFormat) {
            this.recordFormat = recordFormat;
            recordFormatBuildStage = STAGE_INITIALIZED;
        }

        private byte forceBuildStage = STAGE_UNINITIALIZED;
        private boolean force;

        boolean force() {
            if (forceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (forceBuildStage == STAGE_UNINITIALIZED) {
                forceBuildStage = STAGE_INITIALIZING;
                this.force = ImmutableGraphStoreToDatabaseExporterConfig.this.forceInitialize();
                forceBuildStage = STAGE_INITIALIZED;
            }
            return this.force;
        }

        void force(boolean force) {
            this.force = force;
            forceBuildStage = STAGE_INITIALIZED;
        }

        private byte highIOBuildStage = STAGE_UNINITIALIZED;
        private boolean highIO;

        boolean highIO() {
            if (highIOBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (highIOBuildStage == STAGE_UNINITIALIZED) {
                highIOBuildStage = STAGE_INITIALIZING;
                this.highIO = ImmutableGraphStoreToDatabaseExporterConfig.this.highIOInitialize();
                highIOBuildStage = STAGE_INITIALIZED;
            }
            return this.highIO;
        }

        void highIO(boolean highIO) {
            this.highIO = highIO;
            highIOBuildStage = STAGE_INITIALIZED;
        }

        private byte useBadCollectorBuildStage = STAGE_UNINITIALIZED;
        private boolean useBadCollector;

        boolean useBadCollector() {
            if (useBadCollectorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (useBadCollectorBuildStage == STAGE_UNINITIALIZED) {
                useBadCollectorBuildStage = STAGE_INITIALIZING;
                this.useBadCollector = ImmutableGraphStoreToDatabaseExporterConfig.this.useBadCollectorInitialize();
                useBadCollectorBuildStage = STAGE_INITIALIZED;
            }
            return this.useBadCollector;
        }

        void useBadCollector(boolean useBadCollector) {
            this.useBadCollector = useBadCollector;
            useBadCollectorBuildStage = STAGE_INITIALIZED;
        }

        private byte toBatchImporterConfigBuildStage = STAGE_UNINITIALIZED;
        private Configuration toBatchImporterConfig;

        Configuration toBatchImporterConfig() {
            if (toBatchImporterConfigBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (toBatchImporterConfigBuildStage == STAGE_UNINITIALIZED) {
                toBatchImporterConfigBuildStage = STAGE_INITIALIZING;
                this.toBatchImporterConfig = Objects.requireNonNull(ImmutableGraphStoreToDatabaseExporterConfig.this.toBatchImporterConfigInitialize(), "toBatchImporterConfig");
                toBatchImporterConfigBuildStage = STAGE_INITIALIZED;
            }
            return this.toBatchImporterConfig;
        }

        void toBatchImporterConfig(Configuration toBatchImporterConfig) {
            this.toBatchImporterConfig = toBatchImporterConfig;
            toBatchImporterConfigBuildStage = STAGE_INITIALIZED;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (sudoBuildStage == STAGE_INITIALIZING) attributes.add("sudo");
            if (logProgressBuildStage == STAGE_INITIALIZING) attributes.add("logProgress");
            if (configKeysBuildStage == STAGE_INITIALIZING) attributes.add("configKeys");
            if (toMapBuildStage == STAGE_INITIALIZING) attributes.add("toMap");
            if (defaultRelationshipTypeBuildStage == STAGE_INITIALIZING) attributes.add("defaultRelationshipType");
            if (writeConcurrencyBuildStage == STAGE_INITIALIZING) attributes.add("writeConcurrency");
            if (batchSizeBuildStage == STAGE_INITIALIZING) attributes.add("batchSize");
            if (additionalNodePropertiesBuildStage == STAGE_INITIALIZING) attributes.add("additionalNodeProperties");
            if (jobIdBuildStage == STAGE_INITIALIZING) attributes.add("jobId");
            if (enableDebugLogBuildStage == STAGE_INITIALIZING) attributes.add("enableDebugLog");
            if (executionMonitorCheckMillisBuildStage == STAGE_INITIALIZING) attributes.add("executionMonitorCheckMillis");
            if (pageCacheMemoryBuildStage == STAGE_INITIALIZING) attributes.add("pageCacheMemory");
            if (recordFormatBuildStage == STAGE_INITIALIZING) attributes.add("recordFormat");
            if (forceBuildStage == STAGE_INITIALIZING) attributes.add("force");
            if (highIOBuildStage == STAGE_INITIALIZING) attributes.add("highIO");
            if (useBadCollectorBuildStage == STAGE_INITIALIZING) attributes.add("useBadCollector");
            if (toBatchImporterConfigBuildStage == STAGE_INITIALIZING) attributes.add("toBatchImporterConfig");
            return "Cannot build GraphStoreToDatabaseExporterConfig, attribute initializers form cycle " + attributes;
        }
    }

    private boolean sudoInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.sudo();
    }

    private boolean logProgressInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.logProgress();
    }

    private Collection<String> configKeysInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.configKeys();
    }

    private Map<String, Object> toMapInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.toMap();
    }

    /**
     * The name used for relationship types without an underlying type.
     * @return The relationship type
     */
    private String defaultRelationshipTypeInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.defaultRelationshipType();
    }

    /**
     * The number of threads used for writing the result.
     * @return The write concurrency
     */
    private int writeConcurrencyInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.writeConcurrency();
    }

    /**
     * Sets the maximum batch size for written properties. The amount of properties
     * written in a single transaction depends on the batch size.
     * @return The batch size
     */
    private int batchSizeInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.batchSize();
    }

    /**
     * Additional node properties that have been computed and have been stored to the graph store
     * and should be exported.
     * @return the additional node properties
     */
    private PropertyMappings additionalNodePropertiesInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.additionalNodeProperties();
    }

    /**
     * @return the job id
     */
    private JobId jobIdInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.jobId();
    }

    /**
     * @return true if debug log messages should be printed
     */
    private boolean enableDebugLogInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.enableDebugLog();
    }

    /**
     * @return milliseconds between consecutive checks that execution is not interrupted
     */
    private long executionMonitorCheckMillisInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.executionMonitorCheckMillis();
    }

    /**
     * The memory to use for the page cache in bytes.
     * @return the page cache memory setting
     */
    private Optional<Long> pageCacheMemoryInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.pageCacheMemory();
    }

    /**
     * The format for the target store.
     * @return the store format
     */
    private String recordFormatInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.recordFormat();
    }

    /**
     * @return true if an existing database should get overwritten with the exported one
     */
    private boolean forceInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.force();
    }

    /**
     * @return true if the target database should be optimized for I/O performance.
     */
    private boolean highIOInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.highIO();
    }

    private boolean useBadCollectorInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.useBadCollector();
    }

    private Configuration toBatchImporterConfigInitialize() {
        return GraphStoreToDatabaseExporterConfig.super.toBatchImporterConfig();
    }

    /**
     * Custom username for logging.
     * @return the custom username
     */
    @Override
    public Optional<String> usernameOverride() {
        return Optional.ofNullable(usernameOverride);
    }

    /**
     * @return true, if sudo mode is used
     */
    @Override
    public boolean sudo() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.sudo()
            : this.sudo;
    }

    /**
     * Set this to false to disable progress logging.
     * @return false if progress logging is disabled
     */
    @Override
    public boolean logProgress() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.logProgress()
            : this.logProgress;
    }

    /**
     * @return a collection of config keys which are used when rendering the map view
     */
    @Override
    public Collection<String> configKeys() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.configKeys()
            : this.configKeys;
    }

    /**
     * @return the map view of the configuration
     */
    @Override
    public Map<String, Object> toMap() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.toMap()
            : this.toMap;
    }

    /**
     * The name used for relationship types without an underlying type.
     * @return The relationship type
     */
    @Override
    public String defaultRelationshipType() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.defaultRelationshipType()
            : this.defaultRelationshipType;
    }

    /**
     * The number of threads used for writing the result.
     * @return The write concurrency
     */
    @Override
    public int writeConcurrency() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.writeConcurrency()
            : this.writeConcurrency;
    }

    /**
     * Sets the maximum batch size for written properties. The amount of properties
     * written in a single transaction depends on the batch size.
     * @return The batch size
     */
    @Override
    public int batchSize() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.batchSize()
            : this.batchSize;
    }

    /**
     * Additional node properties that have been computed and have been stored to the graph store
     * and should be exported.
     * @return the additional node properties
     */
    @Override
    public PropertyMappings additionalNodeProperties() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.additionalNodeProperties()
            : this.additionalNodeProperties;
    }

    /**
     * @return the job id
     */
    @Override
    public JobId jobId() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.jobId()
            : this.jobId;
    }

    /**
     * @return the database to export to
     */
    @Override
    public String dbName() {
        return dbName;
    }

    /**
     * @return true if debug log messages should be printed
     */
    @Deprecated
    @Override
    public boolean enableDebugLog() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.enableDebugLog()
            : this.enableDebugLog;
    }

    /**
     * @return milliseconds between consecutive checks that execution is not interrupted
     */
    @Override
    public long executionMonitorCheckMillis() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.executionMonitorCheckMillis()
            : this.executionMonitorCheckMillis;
    }

    /**
     * The memory to use for the page cache in bytes.
     * @return the page cache memory setting
     */
    @Override
    public Optional<Long> pageCacheMemory() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.pageCacheMemory()
            : this.pageCacheMemory;
    }

    /**
     * The format for the target store.
     * @return the store format
     */
    @Override
    public String recordFormat() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.recordFormat()
            : this.recordFormat;
    }

    /**
     * @return true if an existing database should get overwritten with the exported one
     */
    @Override
    public boolean force() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.force()
            : this.force;
    }

    /**
     * @return true if the target database should be optimized for I/O performance.
     */
    @Override
    public boolean highIO() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.highIO()
            : this.highIO;
    }

    @Override
    public boolean useBadCollector() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.useBadCollector()
            : this.useBadCollector;
    }

    @Override
    public Configuration toBatchImporterConfig() {
        InitShim shim = this.initShim;
        return shim != null
            ? shim.toBatchImporterConfig()
            : this.toBatchImporterConfig;
    }

    /**
     * Copy the current immutable object by setting a value for the optional {@link GraphStoreToDatabaseExporterConfig#usernameOverride() usernameOverride} attribute.
     * Passing {@code null} removes the value.
     * @param value The value for usernameOverride
     * @return A modified copy of {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withUsernameOverride(String value) {
        String newValue = value;
        if (Objects.equals(this.usernameOverride, newValue)) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            newValue, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link GraphStoreToDatabaseExporterConfig#usernameOverride() usernameOverride} attribute.
     * An equality check is used on inner value to determine whether the value should be re-assigned.
     * @param optional A value for usernameOverride
     * @return A modified copy of {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withUsernameOverride(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.usernameOverride, value)) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            value, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#sudo() sudo} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for sudo
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withSudo(boolean value) {
        if (this.sudo == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            value, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#logProgress() logProgress} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for logProgress
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withLogProgress(boolean value) {
        if (this.logProgress == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            value, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#configKeys() configKeys} attribute.
     * A shallow reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for configKeys
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withConfigKeys(Collection<String> value) {
        if (this.configKeys == value) return this;
        Collection<String> newValue = Objects.requireNonNull(value, "configKeys");
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            newValue, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#defaultRelationshipType() defaultRelationshipType} attribute.
     * An equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for defaultRelationshipType
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withDefaultRelationshipType(String value) {
        String newValue = Objects.requireNonNull(value, "defaultRelationshipType");
        if (this.defaultRelationshipType.equals(newValue)) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            newValue, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#writeConcurrency() writeConcurrency} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for writeConcurrency
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withWriteConcurrency(int value) {
        if (this.writeConcurrency == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            value, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#batchSize() batchSize} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for batchSize
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withBatchSize(int value) {
        if (this.batchSize == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            value, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#additionalNodeProperties() additionalNodeProperties} attribute.
     * A shallow reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for additionalNodeProperties
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withAdditionalNodeProperties(PropertyMappings value) {
        if (this.additionalNodeProperties == value) return this;
        PropertyMappings newValue = Objects.requireNonNull(value, "additionalNodeProperties");
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            newValue, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#jobId() jobId} attribute.
     * A shallow reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for jobId
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withJobId(JobId value) {
        if (this.jobId == value) return this;
        JobId newValue = Objects.requireNonNull(value, "jobId");
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            newValue, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#dbName() dbName} attribute.
     * An equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for dbName
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withDbName(String value) {
        String newValue = Objects.requireNonNull(value, "dbName");
        if (this.dbName.equals(newValue)) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            newValue, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#enableDebugLog() enableDebugLog} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for enableDebugLog
     * @return A modified copy of the {@code this} object
     */
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public final ImmutableGraphStoreToDatabaseExporterConfig withEnableDebugLog(boolean value) {
        if (this.enableDebugLog == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            value, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#executionMonitorCheckMillis() executionMonitorCheckMillis} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for executionMonitorCheckMillis
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withExecutionMonitorCheckMillis(long value) {
        if (this.executionMonitorCheckMillis == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            value, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#pageCacheMemory() pageCacheMemory} attribute.
     * An equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for pageCacheMemory
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withPageCacheMemory(Optional<Long> value) {
        Optional<Long> newValue = Objects.requireNonNull(value, "pageCacheMemory");
        if (this.pageCacheMemory.equals(newValue)) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            newValue, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#recordFormat() recordFormat} attribute.
     * An equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for recordFormat
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withRecordFormat(String value) {
        String newValue = Objects.requireNonNull(value, "recordFormat");
        if (this.recordFormat.equals(newValue)) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            newValue, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#force() force} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for force
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withForce(boolean value) {
        if (this.force == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            value, 
            this.highIO, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#highIO() highIO} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for highIO
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withHighIO(boolean value) {
        if (this.highIO == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            value, 
            this.useBadCollector, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#useBadCollector() useBadCollector} attribute.
     * A simple reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for useBadCollector
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withUseBadCollector(boolean value) {
        if (this.useBadCollector == value) return this;
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            value, 
            this.toBatchImporterConfig));
    }

    /**
     * Copy the current immutable object with a specified value for the {@link GraphStoreToDatabaseExporterConfig#toBatchImporterConfig() toBatchImporterConfig} attribute.
     * A shallow reference equality check is used on {@code this} value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for toBatchImporterConfig
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableGraphStoreToDatabaseExporterConfig withToBatchImporterConfig(Configuration value) {
        if (this.toBatchImporterConfig == value) return this;
        Configuration newValue = Objects.requireNonNull(value, "toBatchImporterConfig");
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(
            this.usernameOverride, 
            this.sudo, 
            this.logProgress, 
            this.configKeys, 
            this.defaultRelationshipType, 
            this.writeConcurrency, 
            this.batchSize, 
            this.additionalNodeProperties, 
            this.jobId, 
            this.dbName, 
            this.enableDebugLog, 
            this.executionMonitorCheckMillis, 
            this.pageCacheMemory, 
            this.recordFormat, 
            this.force, 
            this.highIO, 
            this.useBadCollector, 
            newValue));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableGraphStoreToDatabaseExporterConfig} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableGraphStoreToDatabaseExporterConfig
            && equalTo(0, (ImmutableGraphStoreToDatabaseExporterConfig) another);
    }

    private boolean equalTo(int synthetic, ImmutableGraphStoreToDatabaseExporterConfig another) {
        return Objects.equals(usernameOverride, another.usernameOverride)
            && sudo == another.sudo
            && logProgress == another.logProgress
            && defaultRelationshipType.equals(another.defaultRelationshipType)
            && writeConcurrency == another.writeConcurrency
            && batchSize == another.batchSize
            && additionalNodeProperties.equals(another.additionalNodeProperties)
            && jobId.equals(another.jobId)
            && dbName.equals(another.dbName)
            && enableDebugLog == another.enableDebugLog
            && executionMonitorCheckMillis == another.executionMonitorCheckMillis
            && pageCacheMemory.equals(another.pageCacheMemory)
            && recordFormat.equals(another.recordFormat)
            && force == another.force
            && highIO == another.highIO
            && useBadCollector == another.useBadCollector
            && toBatchImporterConfig.equals(another.toBatchImporterConfig);
    }

    /**
     * Computes a hash code from attributes: {@code usernameOverride}, {@code sudo}, {@code logProgress}, {@code defaultRelationshipType}, {@code writeConcurrency}, {@code batchSize}, {@code additionalNodeProperties}, {@code jobId}, {@code dbName}, {@code enableDebugLog}, {@code executionMonitorCheckMillis}, {@code pageCacheMemory}, {@code recordFormat}, {@code force}, {@code highIO}, {@code useBadCollector}, {@code toBatchImporterConfig}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(usernameOverride);
        h += (h << 5) + Boolean.hashCode(sudo);
        h += (h << 5) + Boolean.hashCode(logProgress);
        h += (h << 5) + defaultRelationshipType.hashCode();
        h += (h << 5) + writeConcurrency;
        h += (h << 5) + batchSize;
        h += (h << 5) + additionalNodeProperties.hashCode();
        h += (h << 5) + jobId.hashCode();
        h += (h << 5) + dbName.hashCode();
        h += (h << 5) + Boolean.hashCode(enableDebugLog);
        h += (h << 5) + Long.hashCode(executionMonitorCheckMillis);
        h += (h << 5) + pageCacheMemory.hashCode();
        h += (h << 5) + recordFormat.hashCode();
        h += (h << 5) + Boolean.hashCode(force);
        h += (h << 5) + Boolean.hashCode(highIO);
        h += (h << 5) + Boolean.hashCode(useBadCollector);
        h += (h << 5) + toBatchImporterConfig.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code GraphStoreToDatabaseExporterConfig} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GraphStoreToDatabaseExporterConfig{");
        if (usernameOverride != null) {
            builder.append("usernameOverride=").append(usernameOverride);
        }
        if (builder.length() > 35) builder.append(", ");
        builder.append("sudo=").append(sudo);
        builder.append(", ");
        builder.append("logProgress=").append(logProgress);
        builder.append(", ");
        builder.append("defaultRelationshipType=").append(defaultRelationshipType);
        builder.append(", ");
        builder.append("writeConcurrency=").append(writeConcurrency);
        builder.append(", ");
        builder.append("batchSize=").append(batchSize);
        builder.append(", ");
        builder.append("additionalNodeProperties=").append(additionalNodeProperties);
        builder.append(", ");
        builder.append("jobId=").append(jobId);
        builder.append(", ");
        builder.append("dbName=").append(dbName);
        builder.append(", ");
        builder.append("enableDebugLog=").append(enableDebugLog);
        builder.append(", ");
        builder.append("executionMonitorCheckMillis=").append(executionMonitorCheckMillis);
        builder.append(", ");
        builder.append("pageCacheMemory=").append(pageCacheMemory);
        builder.append(", ");
        builder.append("recordFormat=").append(recordFormat);
        builder.append(", ");
        builder.append("force=").append(force);
        builder.append(", ");
        builder.append("highIO=").append(highIO);
        builder.append(", ");
        builder.append("useBadCollector=").append(useBadCollector);
        builder.append(", ");
        builder.append("toBatchImporterConfig=").append(toBatchImporterConfig);
        return builder.append("}").toString();
    }

    /**
     * Construct a new immutable {@code GraphStoreToDatabaseExporterConfig} instance.
     * @param defaultRelationshipType The value for the {@code defaultRelationshipType} attribute
     * @param writeConcurrency The value for the {@code writeConcurrency} attribute
     * @param batchSize The value for the {@code batchSize} attribute
     * @param dbName The value for the {@code dbName} attribute
     * @param enableDebugLog The value for the {@code enableDebugLog} attribute
     * @param executionMonitorCheckMillis The value for the {@code executionMonitorCheckMillis} attribute
     * @param pageCacheMemory The value for the {@code pageCacheMemory} attribute
     * @param recordFormat The value for the {@code recordFormat} attribute
     * @param force The value for the {@code force} attribute
     * @param highIO The value for the {@code highIO} attribute
     * @param useBadCollector The value for the {@code useBadCollector} attribute
     * @param toBatchImporterConfig The value for the {@code toBatchImporterConfig} attribute
     * @return An immutable GraphStoreToDatabaseExporterConfig instance
     */
    public static GraphStoreToDatabaseExporterConfig of(String defaultRelationshipType, int writeConcurrency, int batchSize, String dbName, boolean enableDebugLog, long executionMonitorCheckMillis, Optional<Long> pageCacheMemory, String recordFormat, boolean force, boolean highIO, boolean useBadCollector, Configuration toBatchImporterConfig) {
        return validate(new ImmutableGraphStoreToDatabaseExporterConfig(defaultRelationshipType, writeConcurrency, batchSize, dbName, enableDebugLog, executionMonitorCheckMillis, pageCacheMemory, recordFormat, force, highIO, useBadCollector, toBatchImporterConfig));
    }

    private static ImmutableGraphStoreToDatabaseExporterConfig validate(ImmutableGraphStoreToDatabaseExporterConfig instance) {
        instance.validate();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link GraphStoreToDatabaseExporterConfig} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable GraphStoreToDatabaseExporterConfig instance
     */
    public static GraphStoreToDatabaseExporterConfig copyOf(GraphStoreToDatabaseExporterConfig instance) {
        if (instance instanceof ImmutableGraphStoreToDatabaseExporterConfig) {
            return (ImmutableGraphStoreToDatabaseExporterConfig) instance;
        }
        return builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link GraphStoreToDatabaseExporterConfig GraphStoreToDatabaseExporterConfig}.
     * <pre>
     * ImmutableGraphStoreToDatabaseExporterConfig.builder()
     *    .usernameOverride(String) // optional {@link GraphStoreToDatabaseExporterConfig#usernameOverride() usernameOverride}
     *    .sudo(boolean) // optional {@link GraphStoreToDatabaseExporterConfig#sudo() sudo}
     *    .logProgress(boolean) // optional {@link GraphStoreToDatabaseExporterConfig#logProgress() logProgress}
     *    .configKeys(Collection&lt;String&gt;) // optional {@link GraphStoreToDatabaseExporterConfig#configKeys() configKeys}
     *    .defaultRelationshipType(String) // optional {@link GraphStoreToDatabaseExporterConfig#defaultRelationshipType() defaultRelationshipType}
     *    .writeConcurrency(int) // optional {@link GraphStoreToDatabaseExporterConfig#writeConcurrency() writeConcurrency}
     *    .batchSize(int) // optional {@link GraphStoreToDatabaseExporterConfig#batchSize() batchSize}
     *    .additionalNodeProperties(org.neo4j.gds.PropertyMappings) // optional {@link GraphStoreToDatabaseExporterConfig#additionalNodeProperties() additionalNodeProperties}
     *    .jobId(org.neo4j.gds.core.utils.progress.JobId) // optional {@link GraphStoreToDatabaseExporterConfig#jobId() jobId}
     *    .dbName(String) // required {@link GraphStoreToDatabaseExporterConfig#dbName() dbName}
     *    .enableDebugLog(boolean) // optional {@link GraphStoreToDatabaseExporterConfig#enableDebugLog() enableDebugLog}
     *    .executionMonitorCheckMillis(long) // optional {@link GraphStoreToDatabaseExporterConfig#executionMonitorCheckMillis() executionMonitorCheckMillis}
     *    .pageCacheMemory(Optional&lt;Long&gt;) // optional {@link GraphStoreToDatabaseExporterConfig#pageCacheMemory() pageCacheMemory}
     *    .recordFormat(String) // optional {@link GraphStoreToDatabaseExporterConfig#recordFormat() recordFormat}
     *    .force(boolean) // optional {@link GraphStoreToDatabaseExporterConfig#force() force}
     *    .highIO(boolean) // optional {@link GraphStoreToDatabaseExporterConfig#highIO() highIO}
     *    .useBadCollector(boolean) // optional {@link GraphStoreToDatabaseExporterConfig#useBadCollector() useBadCollector}
     *    .toBatchImporterConfig(org.neo4j.internal.batchimport.Configuration) // optional {@link GraphStoreToDatabaseExporterConfig#toBatchImporterConfig() toBatchImporterConfig}
     *    .build();
     * </pre>
     * @return A new GraphStoreToDatabaseExporterConfig builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link GraphStoreToDatabaseExporterConfig GraphStoreToDatabaseExporterConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(
        from = "GraphStoreToDatabaseExporterConfig",
        generator = "Immutables"
    )
    public static final class Builder {
        private static final long INIT_BIT_DB_NAME = 0x1L;
        private static final long OPT_BIT_SUDO = 0x1L;
        private static final long OPT_BIT_LOG_PROGRESS = 0x2L;
        private static final long OPT_BIT_WRITE_CONCURRENCY = 0x4L;
        private static final long OPT_BIT_BATCH_SIZE = 0x8L;
        private static final long OPT_BIT_ENABLE_DEBUG_LOG = 0x10L;
        private static final long OPT_BIT_EXECUTION_MONITOR_CHECK_MILLIS = 0x20L;
        private static final long OPT_BIT_FORCE = 0x40L;
        private static final long OPT_BIT_HIGH_I_O = 0x80L;
        private static final long OPT_BIT_USE_BAD_COLLECTOR = 0x100L;
        private long initBits = 0x1L;
        private long optBits;

        private String usernameOverride;
        private boolean sudo;
        private boolean logProgress;
        private Collection<String> configKeys;
        private String defaultRelationshipType;
        private int writeConcurrency;
        private int batchSize;
        private PropertyMappings additionalNodeProperties;
        private JobId jobId;
        private String dbName;
        private boolean enableDebugLog;
        private long executionMonitorCheckMillis;
        private Optional<Long> pageCacheMemory;
        private String recordFormat;
        private boolean force;
        private boolean highIO;
        private boolean useBadCollector;
        private Configuration toBatchImporterConfig;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code JobIdConfig} instance.
         * Is equivalent to calling {@link #from(Object) from} on the specified instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(JobIdConfig instance) {
            Objects.requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code GraphStoreExporterBaseConfig} instance.
         * Is equivalent to calling {@link #from(Object) from} on the specified instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(GraphStoreExporterBaseConfig instance) {
            Objects.requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code BaseConfig} instance.
         * Is equivalent to calling {@link #from(Object) from} on the specified instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(BaseConfig instance) {
            Objects.requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        /**
         * Fill a builder with attribute values from the provided {@code GraphStoreToDatabaseExporterConfig} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(GraphStoreToDatabaseExporterConfig instance) {
            Objects.requireNonNull(instance, "instance");
            from((Object) instance);
            return this;
        }

        private void from(Object object) {
            long bits = 0;
            if (object instanceof JobIdConfig) {
                JobIdConfig instance = (JobIdConfig) object;
                if ((bits & 0x8L) == 0) {
                    jobId(instance.jobId());
                    bits |= 0x8L;
                }
            }
            if (object instanceof GraphStoreExporterBaseConfig) {
                GraphStoreExporterBaseConfig instance = (GraphStoreExporterBaseConfig) object;
                if ((bits & 0x1L) == 0) {
                    additionalNodeProperties(instance.additionalNodeProperties());
                    bits |= 0x1L;
                }
                if ((bits & 0x2L) == 0) {
                    writeConcurrency(instance.writeConcurrency());
                    bits |= 0x2L;
                }
                if ((bits & 0x4L) == 0) {
                    Optional<String> usernameOverrideOptional = instance.usernameOverride();
                    if (usernameOverrideOptional.isPresent()) {
                        usernameOverride(usernameOverrideOptional);
                    }
                    bits |= 0x4L;
                }
                if ((bits & 0x10L) == 0) {
                    defaultRelationshipType(instance.defaultRelationshipType());
                    bits |= 0x10L;
                }
                if ((bits & 0x20L) == 0) {
                    logProgress(instance.logProgress());
                    bits |= 0x20L;
                }
                if ((bits & 0x40L) == 0) {
                    sudo(instance.sudo());
                    bits |= 0x40L;
                }
                if ((bits & 0x80L) == 0) {
                    batchSize(instance.batchSize());
                    bits |= 0x80L;
                }
                if ((bits & 0x100L) == 0) {
                    configKeys(instance.configKeys());
                    bits |= 0x100L;
                }
            }
            if (object instanceof BaseConfig) {
                BaseConfig instance = (BaseConfig) object;
                if ((bits & 0x20L) == 0) {
                    logProgress(instance.logProgress());
                    bits |= 0x20L;
                }
                if ((bits & 0x40L) == 0) {
                    sudo(instance.sudo());
                    bits |= 0x40L;
                }
                if ((bits & 0x4L) == 0) {
                    Optional<String> usernameOverrideOptional = instance.usernameOverride();
                    if (usernameOverrideOptional.isPresent()) {
                        usernameOverride(usernameOverrideOptional);
                    }
                    bits |= 0x4L;
                }
                if ((bits & 0x100L) == 0) {
                    configKeys(instance.configKeys());
                    bits |= 0x100L;
                }
            }
            if (object instanceof GraphStoreToDatabaseExporterConfig) {
                GraphStoreToDatabaseExporterConfig instance = (GraphStoreToDatabaseExporterConfig) object;
                if ((bits & 0x1L) == 0) {
                    additionalNodeProperties(instance.additionalNodeProperties());
                    bits |= 0x1L;
                }
                if ((bits & 0x2L) == 0) {
                    writeConcurrency(instance.writeConcurrency());
                    bits |= 0x2L;
                }
                if ((bits & 0x4L) == 0) {
                    Optional<String> usernameOverrideOptional = instance.usernameOverride();
                    if (usernameOverrideOptional.isPresent()) {
                        usernameOverride(usernameOverrideOptional);
                    }
                    bits |= 0x4L;
                }
                pageCacheMemory(instance.pageCacheMemory());
                toBatchImporterConfig(instance.toBatchImporterConfig());
                dbName(instance.dbName());
                recordFormat(instance.recordFormat());
                executionMonitorCheckMillis(instance.executionMonitorCheckMillis());
                if ((bits & 0x8L) == 0) {
                    jobId(instance.jobId());
                    bits |= 0x8L;
                }
                enableDebugLog(instance.enableDebugLog());
                if ((bits & 0x10L) == 0) {
                    defaultRelationshipType(instance.defaultRelationshipType());
                    bits |= 0x10L;
                }
                highIO(instance.highIO());
                if ((bits & 0x20L) == 0) {
                    logProgress(instance.logProgress());
                    bits |= 0x20L;
                }
                force(instance.force());
                useBadCollector(instance.useBadCollector());
                if ((bits & 0x40L) == 0) {
                    sudo(instance.sudo());
                    bits |= 0x40L;
                }
                if ((bits & 0x80L) == 0) {
                    batchSize(instance.batchSize());
                    bits |= 0x80L;
                }
                if ((bits & 0x100L) == 0) {
                    configKeys(instance.configKeys());
                    bits |= 0x100L;
                }
            }
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#usernameOverride() usernameOverride} attribute.
         * @param usernameOverride The value for usernameOverride
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder usernameOverride(String usernameOverride) {
            this.usernameOverride = usernameOverride;
            return this;
        }

        /**
         * Initializes the optional value {@link GraphStoreToDatabaseExporterConfig#usernameOverride() usernameOverride} to usernameOverride.
         * @param usernameOverride The value for usernameOverride
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder usernameOverride(Optional<String> usernameOverride) {
            this.usernameOverride = usernameOverride.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#sudo() sudo} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#sudo() sudo}.</em>
         * @param sudo The value for sudo 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder sudo(boolean sudo) {
            this.sudo = sudo;
            optBits |= OPT_BIT_SUDO;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#logProgress() logProgress} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#logProgress() logProgress}.</em>
         * @param logProgress The value for logProgress 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder logProgress(boolean logProgress) {
            this.logProgress = logProgress;
            optBits |= OPT_BIT_LOG_PROGRESS;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#configKeys() configKeys} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#configKeys() configKeys}.</em>
         * @param configKeys The value for configKeys 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder configKeys(Collection<String> configKeys) {
            this.configKeys = Objects.requireNonNull(configKeys, "configKeys");
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#defaultRelationshipType() defaultRelationshipType} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#defaultRelationshipType() defaultRelationshipType}.</em>
         * @param defaultRelationshipType The value for defaultRelationshipType 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder defaultRelationshipType(String defaultRelationshipType) {
            this.defaultRelationshipType = Objects.requireNonNull(defaultRelationshipType, "defaultRelationshipType");
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#writeConcurrency() writeConcurrency} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#writeConcurrency() writeConcurrency}.</em>
         * @param writeConcurrency The value for writeConcurrency 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder writeConcurrency(int writeConcurrency) {
            this.writeConcurrency = writeConcurrency;
            optBits |= OPT_BIT_WRITE_CONCURRENCY;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#batchSize() batchSize} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#batchSize() batchSize}.</em>
         * @param batchSize The value for batchSize 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder batchSize(int batchSize) {
            this.batchSize = batchSize;
            optBits |= OPT_BIT_BATCH_SIZE;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#additionalNodeProperties() additionalNodeProperties} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#additionalNodeProperties() additionalNodeProperties}.</em>
         * @param additionalNodeProperties The value for additionalNodeProperties 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder additionalNodeProperties(PropertyMappings additionalNodeProperties) {
            this.additionalNodeProperties = Objects.requireNonNull(additionalNodeProperties, "additionalNodeProperties");
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#jobId() jobId} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#jobId() jobId}.</em>
         * @param jobId The value for jobId 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder jobId(JobId jobId) {
            this.jobId = Objects.requireNonNull(jobId, "jobId");
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#dbName() dbName} attribute.
         * @param dbName The value for dbName 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder dbName(String dbName) {
            this.dbName = Objects.requireNonNull(dbName, "dbName");
            initBits &= ~INIT_BIT_DB_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#enableDebugLog() enableDebugLog} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#enableDebugLog() enableDebugLog}.</em>
         * @param enableDebugLog The value for enableDebugLog 
         * @return {@code this} builder for use in a chained invocation
         * @deprecated
         */
        @Deprecated
        @SuppressWarnings("DeprecatedIsStillUsed")
        public final Builder enableDebugLog(boolean enableDebugLog) {
            this.enableDebugLog = enableDebugLog;
            optBits |= OPT_BIT_ENABLE_DEBUG_LOG;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#executionMonitorCheckMillis() executionMonitorCheckMillis} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#executionMonitorCheckMillis() executionMonitorCheckMillis}.</em>
         * @param executionMonitorCheckMillis The value for executionMonitorCheckMillis 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder executionMonitorCheckMillis(long executionMonitorCheckMillis) {
            this.executionMonitorCheckMillis = executionMonitorCheckMillis;
            optBits |= OPT_BIT_EXECUTION_MONITOR_CHECK_MILLIS;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#pageCacheMemory() pageCacheMemory} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#pageCacheMemory() pageCacheMemory}.</em>
         * @param pageCacheMemory The value for pageCacheMemory 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder pageCacheMemory(Optional<Long> pageCacheMemory) {
            this.pageCacheMemory = Objects.requireNonNull(pageCacheMemory, "pageCacheMemory");
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#recordFormat() recordFormat} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#recordFormat() recordFormat}.</em>
         * @param recordFormat The value for recordFormat 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder recordFormat(String recordFormat) {
            this.recordFormat = Objects.requireNonNull(recordFormat, "recordFormat");
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#force() force} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#force() force}.</em>
         * @param force The value for force 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder force(boolean force) {
            this.force = force;
            optBits |= OPT_BIT_FORCE;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#highIO() highIO} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#highIO() highIO}.</em>
         * @param highIO The value for highIO 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder highIO(boolean highIO) {
            this.highIO = highIO;
            optBits |= OPT_BIT_HIGH_I_O;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#useBadCollector() useBadCollector} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#useBadCollector() useBadCollector}.</em>
         * @param useBadCollector The value for useBadCollector 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder useBadCollector(boolean useBadCollector) {
            this.useBadCollector = useBadCollector;
            optBits |= OPT_BIT_USE_BAD_COLLECTOR;
            return this;
        }

        /**
         * Initializes the value for the {@link GraphStoreToDatabaseExporterConfig#toBatchImporterConfig() toBatchImporterConfig} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link GraphStoreToDatabaseExporterConfig#toBatchImporterConfig() toBatchImporterConfig}.</em>
         * @param toBatchImporterConfig The value for toBatchImporterConfig 
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder toBatchImporterConfig(Configuration toBatchImporterConfig) {
            this.toBatchImporterConfig = Objects.requireNonNull(toBatchImporterConfig, "toBatchImporterConfig");
            return this;
        }

        /**
         * Clears the values of all attributes of this builder.
         * @return {@code this} builder for use in a chained invocation
         */
        public Builder clear() {
            initBits = 0x1L;
            optBits = 0;
            usernameOverride = null;
            sudo = false;
            logProgress = false;
            configKeys = null;
            defaultRelationshipType = null;
            writeConcurrency = 0;
            batchSize = 0;
            additionalNodeProperties = null;
            jobId = null;
            dbName = null;
            enableDebugLog = false;
            executionMonitorCheckMillis = 0L;
            pageCacheMemory = null;
            recordFormat = null;
            force = false;
            highIO = false;
            useBadCollector = false;
            toBatchImporterConfig = null;
            return this;
        }

        /**
         * Builds a new {@link GraphStoreToDatabaseExporterConfig GraphStoreToDatabaseExporterConfig}.
         * @return An immutable instance of GraphStoreToDatabaseExporterConfig
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public GraphStoreToDatabaseExporterConfig build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return ImmutableGraphStoreToDatabaseExporterConfig.validate(new ImmutableGraphStoreToDatabaseExporterConfig(this));
        }

        private boolean sudoIsSet() {
            return (optBits & OPT_BIT_SUDO) != 0;
        }

        private boolean logProgressIsSet() {
            return (optBits & OPT_BIT_LOG_PROGRESS) != 0;
        }

        private boolean writeConcurrencyIsSet() {
            return (optBits & OPT_BIT_WRITE_CONCURRENCY) != 0;
        }

        private boolean batchSizeIsSet() {
            return (optBits & OPT_BIT_BATCH_SIZE) != 0;
        }

        private boolean enableDebugLogIsSet() {
            return (optBits & OPT_BIT_ENABLE_DEBUG_LOG) != 0;
        }

        private boolean executionMonitorCheckMillisIsSet() {
            return (optBits & OPT_BIT_EXECUTION_MONITOR_CHECK_MILLIS) != 0;
        }

        private boolean forceIsSet() {
            return (optBits & OPT_BIT_FORCE) != 0;
        }

        private boolean highIOIsSet() {
            return (optBits & OPT_BIT_HIGH_I_O) != 0;
        }

        private boolean useBadCollectorIsSet() {
            return (optBits & OPT_BIT_USE_BAD_COLLECTOR) != 0;
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_DB_NAME) != 0) attributes.add("dbName");
            return "Cannot build GraphStoreToDatabaseExporterConfig, some of required attributes are not set " + attributes;
        }
    }
}
