package cai.arcserve.generic;

/**
 * Job settings of the Generic Job Manager. The program name and its dirty flag live in GenericData,
 * so nothing is kept here.
 */
class JobData
{
}
