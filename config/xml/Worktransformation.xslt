<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a farm's <regNr>.xml into its work file <regNr>_work_<Jahr>.xml: the work file holds the same data. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" encoding="UTF-8" indent="yes"/>
    <xsl:template match="@*|node()">
        <xsl:copy>
            <xsl:apply-templates select="@*|node()"/>
        </xsl:copy>
    </xsl:template>
</xsl:stylesheet>
